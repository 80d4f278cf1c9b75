package com.lorvotor.controls;

/**
 * The major and minor values of an axis over its visible range. Subclasses fill the index range
 * and interval in initialize and list the values.
 */
abstract class TickmarkValues
{
	private double _visibleMinimum;
	private double _visibleMaximum;
	private double _interval;
	private int _firstIndex;
	private int _lastIndex;
	private int _minorCount;
	private double _minorInterval;

	public void initialize(TickmarkValuesInitializationParameters parameters)
	{
		_visibleMinimum = parameters.getVisibleMinimum();
		_visibleMaximum = parameters.getVisibleMaximum();
	}

	public double getVisibleMaximum()
	{
		return _visibleMaximum;
	}

	public double setInterval(double value)
	{
		_interval = value;
		return value;
	}
	public double getInterval()
	{
		return _interval;
	}

	public int setFirstIndex(int value)
	{
		_firstIndex = value;
		return value;
	}
	public int getFirstIndex()
	{
		return _firstIndex;
	}

	public int setLastIndex(int value)
	{
		_lastIndex = value;
		return value;
	}
	public int getLastIndex()
	{
		return _lastIndex;
	}

	public int setMinorCount(int value)
	{
		_minorCount = value;
		return value;
	}
	public int getMinorCount()
	{
		return _minorCount;
	}

	public double setMinorInterval(double value)
	{
		_minorInterval = value;
		return value;
	}
	public double getMinorInterval()
	{
		return _minorInterval;
	}

	/**
	 * The user's minor interval when set, otherwise the major interval split into the minor
	 * count; 0 when there are no minor marks.
	 */
	public double getActualMinorInterval()
	{
		if (_minorInterval > 0)
		{
			return _minorInterval;
		}
		if (_minorCount > 0)
		{
			return _interval / _minorCount;
		}
		return 0;
	}

	public abstract double[] majorValuesArray();

	public abstract double[] minorValuesArray();
}
