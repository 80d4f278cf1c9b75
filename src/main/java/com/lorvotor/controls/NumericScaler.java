package com.lorvotor.controls;

/**
 * Maps a numeric axis's values to pixels and back over the axis's actual range, which the axis
 * hands over through setActualMinimumValue and setActualMaximumValue after each range update.
 */
abstract class NumericScaler
{
	/**
	 * The whole window: a unit rect used in place of the window when the effective viewport is
	 * already scaled by it.
	 */
	public static final Rect unitRect = new Rect(0, 0, 1, 1);

	protected double cachedActualMinimumValue = Double.NaN;

	protected double cachedActualMaximumValue = Double.NaN;

	private double _logActualMinimumValue = Double.NaN;

	private double _logActualMaximumValue = Double.NaN;

	public double setActualMinimumValue(double value)
	{
		cachedActualMinimumValue = value;
		_logActualMinimumValue = Math.log(value);
		return value;
	}

	public double setActualMaximumValue(double value)
	{
		cachedActualMaximumValue = value;
		_logActualMaximumValue = Math.log(value);
		return value;
	}

	public double getActualRange()
	{
		return cachedActualMaximumValue - cachedActualMinimumValue;
	}

	public double getLogActualMinimumValue()
	{
		return _logActualMinimumValue;
	}

	public double getLogActualMaximumValue()
	{
		return _logActualMaximumValue;
	}

	/**
	 * Works out the range the axis shows for the user's minimum and maximum (NaN when unset) and
	 * the range of its series.
	 */
	public abstract void calculateRange(NumericAxisBaseImplementation target, double minimumValue, double maximumValue, ByRefParam<Double> minimumValueResult, ByRefParam<Double> maximumValueResult);

	public abstract double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams);

	public abstract double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams);

	/**
	 * Scales the values from startIndex up to, not including, endIndex in place.
	 */
	public void getScaledValueList(IList__1<Double> values, int startIndex, int endIndex, ScalerParamsImplementation scalerParams)
	{
		for (int i = startIndex; i < endIndex; i++)
		{
			values.setItem(i, getScaledValue(values.getItem(i), scalerParams));
		}
	}

	public void getUnscaledValueList(IList__1<Double> values, int startIndex, int endIndex, ScalerParamsImplementation scalerParams)
	{
		for (int i = startIndex; i < endIndex; i++)
		{
			values.setItem(i, getUnscaledValue(values.getItem(i), scalerParams));
		}
	}
}
