package com.lorvotor.controls;

/**
 * Logarithmic scaler for a vertical axis. It works on the top and height of each rect where a
 * horizontal scaler would use left and width.
 */
class VerticalLogarithmicScaler extends LogarithmicScaler
{
	public VerticalLogarithmicScaler()
	{
	}

	/**
	 * 
	 * Transforms from viewport coordinates to unscaled coordinates.
	 */
	@Override
	public double getUnscaledValue(double value, ScalerParamsImplementation scaleParams)
	{
		Rect viewportRect = scaleParams.viewportRect;
		// These locals are named for left and width, but they hold the viewport's top and height.
		double viewportLeft = viewportRect._top;
		double viewportWidth = viewportRect._height;

		// With an effective viewport, the log mapping runs against the unit window and the
		// effective viewport, and the zoom window is applied around it. Otherwise the window and
		// viewport are used directly.
		if (!scaleParams.effectiveViewportRect.getIsEmpty())
		{
			// Then convert this value to the zoomed window
			Rect windowRect = scaleParams.windowRect;
			value = windowRect._top + windowRect._height * 
				(value - viewportLeft) / viewportWidth;
			// Then convert it to the zoomed viewport
			value = value * viewportWidth + viewportLeft;

			// Then compute the value in unscaled units
			return getUnscaledValue(value, 
				NumericScaler.unitRect, 
				scaleParams.effectiveViewportRect, scaleParams.isInverted);
		} 
		else
		{
			Rect windowRect = scaleParams.windowRect;

			return getUnscaledValue(
				value, windowRect, viewportRect, scaleParams.isInverted);
		}
	}
	
	/**
	 * 
	 * Transforms from unscaled coordinates to viewport coordinates.
	 */
	@Override
	public double getScaledValue(double value, ScalerParamsImplementation scaleParams)
	{
		if (!scaleParams.effectiveViewportRect.getIsEmpty())
		{

			// Compute the position in zoomed viewport coordinates
			value = getScaledValue(
				value, NumericScaler.unitRect, scaleParams.effectiveViewportRect, scaleParams.isInverted);
			// Convert this to the viewport coordinate system
			Rect viewportRect = scaleParams.viewportRect;
			double viewportLeft = viewportRect._top;
			double viewportWidth = viewportRect._height;
			// Then normalize it relative to the viewport
			value = (value - viewportLeft) / viewportWidth;

			// Then convert it to the zoomed window
			Rect windowRect = scaleParams.windowRect;
			return viewportLeft + viewportWidth * (value - windowRect._top) / windowRect._height;
		}
		else
		{
			return getScaledValue(
				value, scaleParams.windowRect, scaleParams.viewportRect, scaleParams.isInverted);
		}
	}

	private double getScaledValue(double leftSpecial, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		// NaN passes through unchanged, so a missing value stays missing on screen.
		if (Double.isNaN(leftSpecial))
		{
			return Double.NaN;
		}

		// Logarithms become undefined at zero, so we need to patch up these
		// values as we draw them
		double leftFraction;
		// Zero and negative values have no logarithm, so they are drawn at the position of
		// cachedActualMinimumValue. With min 1 and max 100, the value 10 gives (ln 10 - ln 1) /
		// (ln 100 - ln 1) = 0.5.
		if (leftSpecial <= 0)
		{
			leftFraction = (Math.log(cachedActualMinimumValue) - getLogActualMinimumValue()) /
				(getLogActualMaximumValue() - getLogActualMinimumValue());
		} 
		else
		{
			leftFraction = (Math.log(leftSpecial) - getLogActualMinimumValue()) /
				(getLogActualMaximumValue() - getLogActualMinimumValue());
		}

		// When not inverted, the fraction is flipped, so the maximum maps to fraction 0, the top
		// of the window.
		if (!isInverted)
		{
			leftFraction = 1 - leftFraction;
		}
		return viewportRect._top + viewportRect._height * (leftFraction - windowRect._top) / windowRect._height;
	}

	private double getUnscaledValue(double leftFraction, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		// Inverse of the private getScaledValue. It undoes the window/viewport mapping, then
		// applies the same flip.
		leftFraction = windowRect._top + windowRect._height * (leftFraction - viewportRect._top) /viewportRect._height;
		if (!isInverted)
			leftFraction = 1 - leftFraction;

		// exp of the interpolated logarithm. With min 1 and max 100, fraction 0.5 gives exp(ln 100
		// / 2) = 10.
		return Math.exp(
			leftFraction * (getLogActualMaximumValue() - getLogActualMinimumValue()) + getLogActualMinimumValue());		
	}

}
