/*
 * Converts between data values and horizontal pixel positions on a linear axis, both ways, using
 * cachedActualMinimumValue and getActualRange(). When effectiveViewportRect is non-empty, a value
 * is mapped into that rect with the unit rect as window and then passed through the windowRect
 * zoom relative to viewportRect. Otherwise one mapping uses windowRect and viewportRect directly.
 * getScaledValueList applies the same steps in place over an index range.
 */
package com.lorvotor.controls;

class HorizontalLinearScaler extends LinearScaler
{
	public double getUnscaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			Rect unusedEffectiveWindowRect = NumericScaler.unitRect; // effectiveViewportRect is already scaled by windowRect, so just use a unitRect as the windowRect.
			// Undoes the window zoom first: the pixel becomes a window-relative fraction, then a
			// pixel across viewportRect again, which the effective-rect unscaling below expects.
			double ur = pi.windowRect._left + (pi.windowRect._width * (d - pi.viewportRect._left)) / pi.viewportRect._width;
			return getUnscaledValue(pi.viewportRect._left + ur * pi.viewportRect._width, unusedEffectiveWindowRect, pi.effectiveViewportRect, pi.isInverted);
		}
		else
		{
			return getUnscaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
		}
	}

	public double getScaledValue(double d, ScalerParamsImplementation pi)
	{
		if (!pi.effectiveViewportRect.getIsEmpty())
		{
			Rect unusedEffectiveWindowRect = NumericScaler.unitRect; // effectiveViewportRect is already scaled by windowRect, so just use a unitRect as the windowRect.
			double ur = getScaledValue(d, unusedEffectiveWindowRect, pi.effectiveViewportRect, pi.isInverted);
			// ur is a pixel inside effectiveViewportRect; it is normalised against viewportRect,
			// shifted and stretched by windowRect, then mapped back to pixels.
			return pi.viewportRect._left + pi.viewportRect._width * ((ur - pi.viewportRect._left) / pi.viewportRect._width - pi.windowRect._left) / pi.windowRect._width;
		}
		else
		{
			return getScaledValue(d, pi.windowRect, pi.viewportRect, pi.isInverted);
		}
	}

	private double[] asArray(IList__1<Double> list)
	{
		// Only a list that casts to Double[] takes the array path; null makes the loop fall back
		// to getItem and setItem per element.
		if (Caster.dynamicCast(list, Double[].class) != null)
		{
			return ArrayCaster.toDoubleArray(list);
		}
		return null;
	}

	public void getScaledValueList(IList__1<Double> data, int startIndex, int endIndex, ScalerParamsImplementation pi)
	{
		Rect windowRect = pi.windowRect;
		Rect viewportRect = pi.viewportRect;
		Rect effectiveViewportRect = pi.effectiveViewportRect;
		boolean isInverted = pi.isInverted;

		boolean effective = !effectiveViewportRect.getIsEmpty();

		double actualRange = getActualRange();
		double actualMinValue = cachedActualMinimumValue;

		double effectiveViewportLeft = effectiveViewportRect._left;
		double effectiveViewportWidth = effectiveViewportRect._width;
		double windowRectLeft = windowRect._left;
		double windowRectWidth = windowRect._width;
		double viewportRectLeft = viewportRect._left;
		double viewportRectWidth = viewportRect._width;

		double[] arrayData = asArray(data);
		boolean isAlreadyArray = arrayData != null;

		// endIndex is exclusive, so startIndex >= endIndex leaves the data unchanged.
		for (int i = startIndex; i < endIndex; i++)
		{
			double d = isAlreadyArray ? arrayData[i] : data.getItem(i);

			if (effective)
			{
				double ur = (d - actualMinValue) / actualRange;
				if (isInverted)
				{
					ur = 1 - ur;
				}
				ur = effectiveViewportLeft + (ur - 0) * effectiveViewportWidth / 1;
				d = (ur - windowRectLeft * viewportRectWidth) / windowRectWidth;
			}
			else
			{
				double ur = (d - actualMinValue) / actualRange;
				if (isInverted)
				{
					ur = 1 - ur;
				}
				// With minimum 0, range 100, windowRect left 0 width 1 and viewportRect left 10
				// width 200, d = 25 gives ur 0.25 and pixel 60; inverted, ur 0.75 gives 160.
				d = viewportRectLeft + (ur - windowRectLeft) * viewportRectWidth / windowRectWidth;
			}

			if (isAlreadyArray)
			{
				arrayData[i] = d;
			}
			else
			{
				data.setItem(i, d);
			}
		}
	}

	private double getUnscaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		// Inverse of getScaledValue: with the same rects, pixel 60 gives ur 0.25 and value 0 +
		// 0.25 * 100 = 25.
		double ur = windowRect._left + (windowRect._width * (d - viewportRect._left)) / viewportRect._width;
		if (isInverted)
		{
			ur = 1 - ur;
		}
		d = cachedActualMinimumValue + ur * getActualRange();
		return d;
	}

	private double getScaledValue(double d, Rect windowRect, Rect viewportRect, boolean isInverted)
	{
		double rv = viewportRect._left;
		// ur is the fraction of the axis range, 0 at the minimum and 1 at the maximum; a zero
		// range makes it infinite or NaN.
		double ur = (d - cachedActualMinimumValue) / getActualRange();
		if (isInverted)
		{
			ur = 1 - ur;
		}
		rv += viewportRect._width * (ur - windowRect._left) / windowRect._width;
		return rv;
	}
}
