/*
 * Computes major and minor tickmark values for a linear axis. initialize picks an interval (a
 * snapper suggestion, replaced by a reasonable user interval and then by any override) and turns
 * the visible range into first and last major indices. It also records the minor count, minor
 * interval and actual minimum. The value methods read that state, so initialize must run before
 * they are called. The major and minor arrays are cached fields that are reused and overwritten by
 * later calls.
 */
package com.lorvotor.controls;

class LinearTickmarkValues extends TickmarkValues
{
	private double _actualMinimum;
	private int _minTicks;

	public LinearTickmarkValues()
	{
		// Zero means no limit is passed, so the snapper's default of 10 intervals applies.
		this.setMinTicks(0);
	}

	/** @hidden @internal 
	*/
	public int setMinTicks(int value)
	{
		return _minTicks = value;
	}
	/** @hidden @internal 
	*/
	public int getMinTicks()
	{
		return _minTicks;
	}

	/** @hidden @internal 
	*/
	@Override
	public void initialize(TickmarkValuesInitializationParameters parameters)
	{
		super.initialize(parameters);
		LinearNumericSnapper snapper;
		if (this.getMinTicks() != 0)
			// required tickmarks has a min tickmark requirement, no max tickmark contstraint
		{
			// The minimum tick count is passed as the snapper's maxIntervals, which caps the
			// interval count only when the resolution (used as the available extent) is at least
			// 100. Below 100, the snapper always uses four intervals.
			snapper = new LinearNumericSnapper(parameters.getVisibleMinimum(), parameters.getVisibleMaximum(), parameters.getResolution(), this.getMinTicks());
		}
		else
		// required tickmarks has no tickmark stipulation
		{
			snapper = new LinearNumericSnapper(parameters.getVisibleMinimum(), parameters.getVisibleMaximum(), parameters.getResolution());
		}
		this.setInterval(snapper.getInterval());
		// A user interval is accepted only if it is positive and yields fewer than 1000 intervals.
		// For example, on a visible range of 0 to 100, an interval of 0.05 gives 2000 intervals
		// and is ignored.
		if (parameters.getHasUserInterval() && parameters.getUserInterval() > 0 && ((parameters.getVisibleMaximum() - parameters.getVisibleMinimum()) / parameters.getUserInterval()) < 1e3)
		{
			// if user is adjusting Interval (step), make sure that it accepts it if reasonable range of tickmarks
			this.setInterval(parameters.getUserInterval());
		}
		// A non-default override replaces both the snapper interval and the user interval.
		if (parameters.getIntervalOverride() != -1)
			// forcing snap to interval
		{
			this.setInterval(parameters.getIntervalOverride());
		}
		// Guards the divisions below. With both indices at 0, the major value list holds the
		// single value actualMinimum.
		if (this.getInterval() == 0)
			// idealized (or actual) tickmark interval is 0, error condition!!
		{
			this.setFirstIndex(0);
			this.setLastIndex(0);
		}
		else
		{
			// Indices are counted from the actual minimum. For example, with an actual minimum of
			// 0, a visible range of 3 to 27 and an interval of 5, the first index is 0 and the
			// last is 6, giving majors 0, 5, …, 30.
			this.setFirstIndex((int)Math.floor((parameters.getVisibleMinimum() - parameters.getActualMinimum()) / this.getInterval()));
			this.setLastIndex((int)Math.ceil((parameters.getVisibleMaximum() - parameters.getActualMinimum()) / this.getInterval()));
		}
		this.setMinorCount(snapper.getMinorCount());
		if (parameters.getMinorCountOverride() != -1)
		{
			this.setMinorCount(parameters.getMinorCountOverride());
		}
        this.setMinorInterval(parameters.getMinorInterval());
		this.setActualMinimum(parameters.getActualMinimum());
	}

	private double setActualMinimum(double value)
	{
		return _actualMinimum = value;
	}
	private double getActualMinimum()
	{
		return _actualMinimum;
	}

	/**
	 * This cached array is also the value returned, so a later call with the same count overwrites
	 * values a caller still holds.
	 */
	private double[] _majorValues = null;

	/** @hidden @internal 
	*/
	@Override
	public double[] majorValuesArray()
	{
		int firstIndex = this.getFirstIndex();
		int count;
		// A NaN interval, which the snapper leaves when it finds no intervals, yields an empty
		// array.
		if (Double.isNaN(this.getInterval()))
		{
			count = 0;
		}
		else
		{
			count = this.getLastIndex() - firstIndex + 1;
			if(count < 0)
				count = 0;
		}
		if (_majorValues == null || _majorValues.length != count)
		{
			_majorValues = new double[count];
		}
		double[] values = _majorValues;
		for (int i = 0; i < count; i++)
		{
			values[i] = this.getActualMinimum() + (double)(i + firstIndex) * this.getInterval();
		}
		return values;
	}

	private double[] _minorValues = null;

	/** @hidden @internal 
	*/
	@Override
	public double[] minorValuesArray()
	{
        // A positive minor interval takes precedence over splitting each major gap into minorCount
        // parts.
        if (this.getMinorInterval() > 0)
		{
			return getMinorValuesWithCustomInterval();
		}
		else
		{
			return getMinorValues();
		}
	}

	private double[] getMinorValues()
	{
		int firstIndex = this.getFirstIndex();
		int lastIndex = this.getLastIndex();
		int minorCount = this.getMinorCount();
		double interval = this.getInterval();
		double actualMinimum = this.getActualMinimum();
		double max = this.getVisibleMaximum();
		// For example, an interval of 10 and a minor count of 5 give a step of 2, producing +2,
		// +4, +6 and +8 after each major. A minor count of 0 or 1 skips the inner loop, so no
		// value is produced.
		double minorInterval = interval / (double)minorCount;
		int count = 0;
		// A counting pass sizes the array. The fill pass below must apply the same test so that
		// the index ends exactly at count; only the visible maximum is checked, not the minimum.
		for (int i = firstIndex; i < lastIndex; i++)
		{
			for (int n = 1; n < minorCount; n++)
				// Do range check
			{
				if (actualMinimum + ((double)i) * interval + ((double)n) * minorInterval <= max)
				{
					count++;
				}
			}
		}
		if (_minorValues == null || _minorValues.length != count)
		{
			_minorValues = new double[count];
		}
		double[] values = _minorValues;
		int index = 0;
		for (int i = firstIndex; i < lastIndex; i++)
		{
			for (int n = 1; n < minorCount; n++)
			{
				double value = actualMinimum + ((double)i) * interval + ((double)n) * minorInterval;
				if (value <= this.getVisibleMaximum())
				{
					values[index++] = value;
				}
			}
		}
		return values;
	}

	private double[] getMinorValuesWithCustomInterval()
	{
		int firstIndex = this.getFirstIndex();
		int lastIndex = this.getLastIndex();
		double interval = this.getInterval();
		double actualMinimum = this.getActualMinimum();
		int count = 0;
		for (int i = firstIndex; i < lastIndex; i++)
		{
			double majorValue = (actualMinimum + i * interval);
			double nextMajorValue = this.getVisibleMaximum();
			if ((i + 1) <= this.getLastIndex())
			{
				nextMajorValue = this.getActualMinimum() + (i + 1) * this.getInterval();
			}

			double minorValue = majorValue;
			// This loop ends because the caller only takes this path when the minor interval is
			// positive. The strict comparison excludes the next major value. For example, a major
			// of 0, a next major of 10 and a step of 3 give 3, 6 and 9.
			while (minorValue < nextMajorValue)
			{
				minorValue += this.getMinorInterval();

				if (minorValue < nextMajorValue)
				{
					count++;
				}
			}
		}

		if (_minorValues == null || _minorValues.length != count)
		{
			_minorValues = new double[count];
		}
		double[] values = _minorValues;
		int index = 0;
		// The fill pass repeats the counting pass step for step, so the number of values written
		// matches the array length.
		for (int i = firstIndex; i < lastIndex; i++)
		{
			double majorValue = (actualMinimum + i * interval);
			double nextMajorValue = this.getVisibleMaximum();
			if ((i + 1) <= this.getLastIndex())
			{
				nextMajorValue = this.getActualMinimum() + (i + 1) * this.getInterval();
			}

			double minorValue = majorValue;
			while (minorValue < nextMajorValue)
			{
				minorValue += this.getMinorInterval();

				if (minorValue < nextMajorValue)
				{
					values[index++] = minorValue;
				}
			}
		}
		return values;
	}
}
