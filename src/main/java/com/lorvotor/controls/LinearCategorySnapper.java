package com.lorvotor.controls;

/**
 * Picks the category step between labelled major lines: a positive user interval is kept, else
 * the smallest whole step giving no more labels than LinearNumericSnapper gives intervals for the
 * same extent (at most 10, one per resolution unit; 4 under 100 pixels).
 */
class LinearCategorySnapper extends Snapper
{
	private double _interval;
	private double _minorCount;

	public LinearCategorySnapper(double minimum, double maximum, double availableExtent, double interval, CategoryMode categoryMode)
	{
		_minorCount = 0;
		if (!Double.isNaN(interval) && interval > 0)
		{
			_interval = interval;
		}
		else
		{
			// MODE0 labels both ends of its n - 1 steps; the other modes label each whole step once.
			double count = Math.ceil(maximum - minimum);
			if (categoryMode == CategoryMode.MODE0)
			{
				count = count + 1;
			}
			int labels = availableExtent < 100 ? 4 : Math.max(1, Math.min(10, (int)(availableExtent / getResolution())));
			_interval = Math.max(1.0, Math.ceil(count / labels));
		}
		if (_interval > 1)
		{
			_minorCount = Math.floor(_interval);
		}
	}

	public double getInterval()
	{
		return _interval;
	}

	public double getMinorCount()
	{
		return _minorCount;
	}
}
