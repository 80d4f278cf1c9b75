package com.lorvotor.controls;

/**
 * One visible range of an axis with the pixel extent it is drawn over. The overrides are -1 when
 * the snapper's interval and minor count apply.
 */
class RangeInfo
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

	private double _intervalOverride = -1;
	public double getIntervalOverride()
	{
		return _intervalOverride;
	}

	private int _minorCountOverride = -1;
	public int getMinorCountOverride()
	{
		return _minorCountOverride;
	}
}
