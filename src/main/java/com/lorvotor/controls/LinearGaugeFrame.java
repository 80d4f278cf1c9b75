package com.lorvotor.controls;

/**
 * A linear graph frame whose scale carries the gauge's needle.
 */
class LinearGaugeFrame extends LinearGraphFrame
{
	public LinearGaugeFrame()
	{
		this.setScaleFrame(new LinearGaugeScaleFrame());
	}

	/**
	 * Overwrites this frame with the blend of start and end: percent 0 gives start, 1 gives end.
	 */
	public void interpolate(double percent, LinearGaugeFrame start, LinearGaugeFrame end)
	{
		this.getScaleFrame().interpolate(percent, start.getScaleFrame(), end.getScaleFrame());
		this.getBackingFrame().interpolate(percent, start.getBackingFrame(), end.getBackingFrame());
	}
}
