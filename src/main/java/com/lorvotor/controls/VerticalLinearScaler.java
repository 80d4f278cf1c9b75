package com.lorvotor.controls;

/**
 * Maps numeric values to vertical pixel positions and back on a linear scale. Larger values lie
 * higher, so the fraction along the range is flipped unless the axis is inverted.
 */
class VerticalLinearScaler extends LinearScaler
{
	@Override
	public double getUnscaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			// The effective viewport is already scaled by the window, so a unit rect stands in
			// for the window.
			double ur = pi.windowRect._top + (pi.windowRect._height * (d - pi.viewportRect._top)) / pi.viewportRect._height;
			return getUnscaledValue(pi.viewportRect._top + ur * pi.viewportRect._height, NumericScaler.unitRect, pi.effectiveViewportRect, pi.isInverted);
		}
		return getUnscaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
	}

	@Override
	public double getScaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			double ur = getScaledValue(d, NumericScaler.unitRect, pi.effectiveViewportRect, pi.isInverted);
			return pi.viewportRect._top + pi.viewportRect._height * ((ur - pi.viewportRect._top) / pi.viewportRect._height - pi.windowRect._top) / pi.windowRect._height;
		}
		return getScaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
	}

	private double getUnscaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		double ur = windowRect._top + (windowRect._height * (d - viewportRect._top)) / viewportRect._height;
		if (!isInverted)
		{
			ur = 1 - ur;
		}
		return cachedActualMinimumValue + ur * getActualRange();
	}

	private double getScaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		double ur = (d - cachedActualMinimumValue) / getActualRange();
		if (!isInverted)
		{
			ur = 1 - ur;
		}
		return viewportRect._top + viewportRect._height * (ur - windowRect._top) / windowRect._height;
	}
}
