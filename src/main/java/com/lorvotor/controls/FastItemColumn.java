/*
 * Turns each item's member value into a Double and answers minimum, maximum and a primitive copy,
 * skipping NaN entries when looking for the extremes.
 */
package com.lorvotor.controls;

/**
 * Numeric column. A missing value, or one that is not a number, is kept as NaN.
 */
class FastItemColumn extends FastItemColumnBase__1<Double>
{
	public FastItemColumn(String propertyName)
	{
		super(new TypeInfo(Double.class), propertyName);
	}

	@Override
	protected Double convert(Object value)
	{
		if (value == null)
		{
			return Double.NaN;
		}
		try
		{
			// Any RuntimeException raised by the conversion yields NaN, so a bad value never stops
			// a reset or an insert.
			return Convert.toDouble(value);
		}
		catch (RuntimeException e)
		{
			return Double.NaN;
		}
	}

	/**
	 * Returns positive infinity when the column is empty or all NaN; for [NaN, 3, 1] it returns 1.
	 */
	public Double getMinimum()
	{
		double min = Double.POSITIVE_INFINITY;
		for (int i = 0; i < getCount(); i++)
		{
			double v = inner[i];
			if (!Double.isNaN(v))
			{
				min = Math.min(min, v);
			}
		}
		return min;
	}

	/**
	 * Returns negative infinity when no entry is a number.
	 */
	public Double getMaximum()
	{
		double max = Double.NEGATIVE_INFINITY;
		for (int i = 0; i < getCount(); i++)
		{
			double v = inner[i];
			if (!Double.isNaN(v))
			{
				max = Math.max(max, v);
			}
		}
		return max;
	}

	/**
	 * Unboxed copy of the first getCount entries; the column's later changes do not reach it.
	 */
	public Object asArray()
	{
		double[] values = new double[getCount()];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = inner[i];
		}
		return values;
	}
}
