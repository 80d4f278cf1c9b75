/*
 * Converts between data values and horizontal pixel positions on a logarithmic axis, taking the
 * same two paths as the linear scaler: through effectiveViewportRect and then the windowRect zoom
 * when that rect is non-empty, or directly through windowRect and viewportRect. The private pair
 * maps in log space between the log minimum and maximum bounds.
 */
package com.lorvotor.controls;

class HorizontalLogarithmicScaler extends LogarithmicScaler
{
	public double getUnscaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			Rect unusedRect = NumericScaler.unitRect; // effectiveViewportRect is already scaled by windowRect, so just use a unitRect as the windowRect.
			d = pi.windowRect._left + pi.windowRect._width * (d - pi.viewportRect._left) / pi.viewportRect._width;
			return getUnscaledValue(pi.viewportRect._left + d * pi.viewportRect._width, unusedRect, pi.effectiveViewportRect, pi.isInverted);
		}

		return getUnscaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
	}

	public double getScaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			Rect unusedRect = NumericScaler.unitRect; // effectiveViewportRect is already scaled by windowRect, so just use a unitRect as the windowRect.
			d = getScaledValue(d, unusedRect, pi.effectiveViewportRect, pi.isInverted);
			return pi.viewportRect._left + pi.viewportRect._width * ((d - pi.viewportRect._left) / pi.viewportRect._width - pi.windowRect._left) / pi.windowRect._width;
		}
		else
		{
			return getScaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
		}
	}

	private double getUnscaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		double ur = windowRect._left + (windowRect._width * (d - viewportRect._left)) / viewportRect._width;
		if (isInverted)
		{
			ur = 1 - ur;
		}
		// Interpolates ur between the log bounds and exponentiates, so equal pixel steps multiply
		// the value by a constant factor.
		return Math.exp(ur * (getLogActualMaximumValue() - getLogActualMinimumValue()) + getLogActualMinimumValue());
	}

	private double getScaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		// NaN is returned as is, so missing data stays missing instead of getting a position.
		if (Double.isNaN(d))
		{
			return Double.NaN;
		}
		
		double dividend;
		// Math.log gives -Infinity for 0 and NaN for negatives, so such values are placed using
		// cachedActualMinimumValue instead.
		if (d <= 0)
		{			
			dividend = (Math.log(cachedActualMinimumValue) - getLogActualMinimumValue());
		}
		else
		{			
			dividend = (Math.log(d) - getLogActualMinimumValue());
		}

		double divisor = (getLogActualMaximumValue() - getLogActualMinimumValue());

		// With log bounds ln 1 and ln 100, d = 10 gives ur 0.5, which a unit window over a
		// viewport of left 0 and width 200 puts at pixel 100.
		double ur = dividend / divisor;
		if (isInverted)
		{
			ur = 1 - ur;
		}
		d = viewportRect._left + viewportRect._width * (ur - windowRect._left) / windowRect._width;
		return d;
	}
}
