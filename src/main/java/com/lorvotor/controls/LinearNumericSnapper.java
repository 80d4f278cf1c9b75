package com.lorvotor.controls;

/** @hidden 
*/
class LinearNumericSnapper extends Snapper
{
	/** @hidden 
	*/
	public LinearNumericSnapper(double minimum, double maximum, double availableExtent)
	{
		this.initialize(minimum, maximum, availableExtent, 10);
	}

	/** @hidden 
	*/
	public LinearNumericSnapper(double minimum, double maximum, double availableExtent, int maxIntervals)
	{
		this.initialize(minimum, maximum, availableExtent, maxIntervals);
	}

	private void initialize(double minimum, double maximum, double availableExtent, int maxIntervals)
	{
		this.setInterval(Double.NaN);
		this.setPrecision(0);
		this.setMinorCount(0);
		int intervalCount;
		// Extents under 100 always get 4 intervals, whatever maxIntervals is. Otherwise the count
		// is capped by maxIntervals and by how many resolution-sized steps fit. A count of 0
		// leaves Interval NaN, Precision 0 and MinorCount 0.
		if (availableExtent < 100)
		{
			intervalCount = 4;
		}
		else
		{
			intervalCount = Math.min(maxIntervals, (int)(availableExtent / Snapper.getResolution()));
		}
	if (intervalCount > 0)
		{
			double range;
		// start with a nice range covering the data range
			range = nicenum(maximum - minimum, false);
		// use the range to set up expected tickmark interval and nicenum for that interval
		// use 1 less than interval count to ensure that 2 tickmarks intersect the visible range boundaries
			this.setInterval(nicenum(range / ((double)(intervalCount - 1)), true));
		// ensure that an integral number of intervals span the actual range 
			double major1 = Math.floor(minimum / this.getInterval()) * this.getInterval();
			double major2 = Math.ceil(maximum / this.getInterval()) * this.getInterval();
			// For example, minimum 3, maximum 97 and interval 20 give major1 0 and major2 100, so
			// intervalCount2 is 5.
			int intervalCount2 = (int)Math.round((major2 - major1) / this.getInterval());
			double intervalWidth = availableExtent / (double)intervalCount2;
			// The minor count depends on the width of one interval: more than 10, 5 or 2
			// resolutions gives 10, 5 or 2, and anything narrower gives none.
			if (intervalWidth > getResolution() * 10)
			{
				this.setMinorCount(10);
			}
			else if (intervalWidth > getResolution() * 5)
			{
				this.setMinorCount(5);
			}
			else if (intervalWidth > getResolution() * 2)
			{
				this.setMinorCount(2);
			}
			// Decimal places needed to show the interval: 0.25 gives 1, 0.05 gives 2, and any
			// interval of 1 or more gives 0.
			this.setPrecision(Math.max(-(int)Math.floor(Math.log10(this.getInterval())), 0));
		}
	}

	private double _interval;
	private double setInterval(double value)
	{
		return this._interval = value;
	}
	public double getInterval()
	{
		return this._interval;
	}

	private int _precision;
	private int setPrecision(int value)
	{
		return this._precision = value;
	}
	public int getPrecision()
	{
		return this._precision;
	}

	private int _minorCount;
	private int setMinorCount(int value)
	{
		return this._minorCount = value;
	}
	public int getMinorCount()
	{
		return this._minorCount;
	}
}
