/*
 * Bundles a window rectangle, a viewport rectangle, an effective viewport rectangle and an
 * inversion flag into one public, mutable holder. The three-argument constructor fills the
 * effective viewport with Rect.getEmpty().
 */
package com.lorvotor.controls;

class ScalerParamsImplementation
{

	public ScalerParamsImplementation(Rect windowRect, Rect viewportRect, boolean isInverted, Rect effectiveViewportRect)
	{
		this.windowRect = windowRect;
		this.viewportRect = viewportRect;
		this.effectiveViewportRect = effectiveViewportRect;
		this.isInverted = isInverted;
	}

	public ScalerParamsImplementation(Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		this.windowRect = windowRect;
		this.viewportRect = viewportRect;
		// Callers without an effective viewport get the empty rectangle, not null.
		this.effectiveViewportRect = Rect.getEmpty();
		this.isInverted = isInverted;
	}
	public Rect windowRect;
	public Rect viewportRect;
	public Rect effectiveViewportRect;
	public boolean isInverted;
}
