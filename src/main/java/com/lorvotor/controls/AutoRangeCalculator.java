/*
 * Computes the minimum and maximum an axis should display from data bounds and writes them into
 * the two ByRefParam outputs. Non-finite inputs become infinite sentinels, and then the axis's
 * current range fills them in. A zero-width range is widened, and finite input bounds override the
 * computed ones. Logarithmic axes are rounded outward to powers of the base, and linear axes to a
 * tick interval from LinearNumericSnapper or from the power of ten of the span.
 */
package com.lorvotor.controls;

class AutoRangeCalculator
{
	private static double getAxisWidth(NumericAxisBaseImplementation axis)
	{
		return axis.getViewportRect()._width;
	}
	private static double getAxisHeight(NumericAxisBaseImplementation axis)
	{
		return axis.getViewportRect()._height;
	}

	public static void calculateRange(NumericAxisBaseImplementation axis, 
		double minimumValue, 
		double maximumValue, 
		boolean isLogarithmic, 
		int logarithmicBase, 
		ByRefParam<Double> pMin, 
		ByRefParam<Double> pMax)  
	{
		// NaN or infinite inputs become +infinity for the minimum and -infinity for the maximum,
		// so the Math.min and Math.max calls with the axis range below pick the axis value.
		pMin.value = (Double.isNaN(minimumValue) || Double.isInfinite(minimumValue)) ? Double.POSITIVE_INFINITY : minimumValue;
		pMax.value = (Double.isNaN(maximumValue) || Double.isInfinite(maximumValue)) ? Double.NEGATIVE_INFINITY : maximumValue;
		double minimum = pMin.value;
		double maximum = pMax.value;
		if ((Double.isInfinite(minimum) || Double.isInfinite(maximum)) && axis != null)
		{
			AxisRange range = axis.getAxisRange();
			if (range != null)
			{
				minimum = Math.min(minimum, range.getMinimum());
				maximum = Math.max(maximum, range.getMaximum());
			}
		}
		// Infinite bounds mean there is no usable data; they are passed back unchanged.
		if (!Double.isInfinite(minimum) && !Double.isInfinite(maximum))
		{
			// Widens a single-value range by 10% on each side; for example, 5..5 becomes 4.5..5.5,
			// and -5..-5 becomes -5.5..-4.5.
			if (minimum == maximum && minimum != 0.0)
			{
				minimum *= minimum > 0.0 ? 0.9 : 1.1;
				maximum *= maximum > 0.0 ? 1.1 : 0.9;
			}
			else if (minimum == maximum && minimum == 0.0)
			{
				// A 0..0 range becomes 0..1, because scaling zero would leave the range empty.
				maximum = 1.0;
			}
			double overrideMin, overrideMax;
			// Orders the input bounds, so a caller who passes the minimum above the maximum still
			// gets a usable pair of overrides.
			if (minimumValue > maximumValue)
			{
				overrideMin = maximumValue;
				overrideMax = minimumValue;
			}
			else
			{
				overrideMin = minimumValue;
				overrideMax = maximumValue;
			}
			double min = (Double.isNaN(overrideMin) || Double.isInfinite(overrideMin)) ? minimum : overrideMin;
			double max = (Double.isNaN(overrideMax) || Double.isInfinite(overrideMax)) ? maximum : overrideMax;
			if (isLogarithmic)
			{
				// Log scales cannot show non-positive values, so min is raised to 1 when max
				// exceeds 1, and otherwise to the power of the base at or below max; for example,
				// base 10 with max 0.5 gives 0.1.
				if (min <= 0.0)
				{
					if (max > 1.0)
					{
						min = 1.0;
					}
					else
					{
						min = Math.pow(logarithmicBase, Math.floor(MathHelpers.logBase(max, logarithmicBase)));
					}
				}
				if (Double.isNaN(overrideMin) || Double.isInfinite(overrideMin))
				{
					// Only computed bounds are rounded outward to whole powers; for example, base
					// 10 with min 3 and max 250 gives 1 and 1000.
					min = Math.pow(logarithmicBase, Math.floor(MathHelpers.logBase(min, logarithmicBase)));
				}
				if (Double.isNaN(overrideMax) || Double.isInfinite(overrideMax))
				{
					max = Math.pow(logarithmicBase, Math.ceil(MathHelpers.logBase(max, logarithmicBase)));
				}
			}
			else
			{
				// The default interval is one tenth of the power of ten of the span; for example,
				// a span of 250 gives floor(2.39) - 1 = 1, so the interval is 10.
				double interval = Math.pow(10.0, Math.floor(Math.log10(max - min)) - 1.0);
				double widthInPixels = getAxisWidth(axis);
				if (Caster.dynamicCast(axis, NumericYAxisImplementation.class) != null)
				{
					widthInPixels = getAxisHeight(axis);
				}
				if (Caster.dynamicCast(axis, NumericRadiusAxisImplementation.class) != null && widthInPixels > 0.0)
				{
					NumericRadiusAxisImplementation radAxis = (NumericRadiusAxisImplementation)axis;
					double actualExtent = radAxis.getActualRadiusExtentScale();
					double actualInnerRadiusExtent = radAxis.getActualInnerRadiusExtentScale();
					// For a radius axis, the pixel length is half the smaller viewport side times
					// the gap between the outer and inner extent scales, with a floor of 14
					// pixels.
					widthInPixels = Math.min(getAxisWidth(axis), getAxisHeight(axis)) * (actualExtent - actualInnerRadiusExtent);
					widthInPixels /= 2.0;
					widthInPixels = Math.max(widthInPixels, 14.0);
				}
				// The snapper interval replaces the default only when the axis has neither a user
				// minimum nor a user maximum.
				if (axis != null && widthInPixels > 0.0 && !axis.getHasUserMinimum() && !axis.getHasUserMaximum())
				{
					LinearNumericSnapper snapper = new LinearNumericSnapper(minimum, maximum, widthInPixels);
					interval = snapper.getInterval();
				}
				// Rounds the data bounds outward to multiples of the interval unless the bound is
				// overridden or the interval is NaN or zero; for example, data 13..247 with
				// interval 10 gives 10..250.
				min = ((!Double.isNaN(overrideMin) && !Double.isInfinite(overrideMin)) || Double.isNaN(minimum) || Double.isNaN(interval) || interval == 0.0) ? min : Math.floor(minimum / interval) * interval;
				max = ((!Double.isNaN(overrideMax) && !Double.isInfinite(overrideMax)) || Double.isNaN(maximum) || Double.isNaN(interval) || interval == 0.0) ? max : interval * Math.ceil(maximum / interval);
			}
			minimum = min;
			maximum = max;
		}
		pMin.value = minimum;
		pMax.value = maximum;
	}
}
