/*
 * Holds paired high and low value lists and reports the number of usable items.
 */
package com.lorvotor.controls;

class HighLowValuesHolder extends ValuesHolder
{
	private IList__1<Double> _highValues;
	private IList__1<Double> _lowValues;

	public IList__1<Double> setHighValues(IList__1<Double> value)
	{
		_highValues = value;
		return value;
	}

	public IList__1<Double> getHighValues()
	{
		return _highValues;
	}

	public IList__1<Double> setLowValues(IList__1<Double> value)
	{
		_lowValues = value;
		return value;
	}

	public IList__1<Double> getLowValues()
	{
		return _lowValues;
	}

	@Override
	public int getCount()
	{
		// Count is 0 unless both lists are set; with 10 highs and 8 lows it is 8, so only indices
		// present in both lists count.
		if (getHighValues() != null && getLowValues() != null)
		{
			return Math.min(getHighValues().getCount(), getLowValues().getCount());
		}
		else
		{
			return 0;
		}
	}
}
