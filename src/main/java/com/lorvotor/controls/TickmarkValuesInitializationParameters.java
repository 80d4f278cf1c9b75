/*
 * A plain holder that a caller fills before passing it to TickmarkValues.initialize. The base
 * initialize reads only the visible minimum and maximum. Each setter stores its argument
 * unchecked, raises no notification and returns the value, so a setting can be used inside an
 * expression.
 */
package com.lorvotor.controls;

/**
 * What a TickmarkValues needs to place its marks: the visible and actual range, the pixel extent,
 * and the user's interval choices.
 */
class TickmarkValuesInitializationParameters
{
	private double _visibleMinimum;
	public double setVisibleMinimum(double value)
	{
		_visibleMinimum = value;
		return value;
	}
	public double getVisibleMinimum()
	{
		return _visibleMinimum;
	}

	private double _visibleMaximum;
	public double setVisibleMaximum(double value)
	{
		_visibleMaximum = value;
		return value;
	}
	public double getVisibleMaximum()
	{
		return _visibleMaximum;
	}

	private double _actualMinimum;
	public double setActualMinimum(double value)
	{
		_actualMinimum = value;
		return value;
	}
	public double getActualMinimum()
	{
		return _actualMinimum;
	}

	private double _actualMaximum;
	public double setActualMaximum(double value)
	{
		_actualMaximum = value;
		return value;
	}

	private double _resolution;
	public double setResolution(double value)
	{
		_resolution = value;
		return value;
	}
	public double getResolution()
	{
		return _resolution;
	}

	/**
	 * Defaults to false and is kept apart from UserInterval, which defaults to 0; setting either
	 * one leaves the other unchanged.
	 */
	private boolean _hasUserInterval;
	public boolean setHasUserInterval(boolean value)
	{
		_hasUserInterval = value;
		return value;
	}
	public boolean getHasUserInterval()
	{
		return _hasUserInterval;
	}

	private double _userInterval;
	public double setUserInterval(double value)
	{
		_userInterval = value;
		return value;
	}
	public double getUserInterval()
	{
		return _userInterval;
	}

	/**
	 * Starts at -1 rather than 0, so a reader can tell an override never set from one set to zero.
	 */
	private double _intervalOverride = -1;
	public double setIntervalOverride(double value)
	{
		_intervalOverride = value;
		return value;
	}
	public double getIntervalOverride()
	{
		return _intervalOverride;
	}

	/**
	 * Likewise starts at -1, whereas MinorInterval below starts at 0.
	 */
	private int _minorCountOverride = -1;
	public int setMinorCountOverride(int value)
	{
		_minorCountOverride = value;
		return value;
	}
	public int getMinorCountOverride()
	{
		return _minorCountOverride;
	}

	private double _minorInterval;
	public double setMinorInterval(double value)
	{
		_minorInterval = value;
		return value;
	}
	public double getMinorInterval()
	{
		return _minorInterval;
	}
}
