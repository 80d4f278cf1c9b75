/*
 * Plain holder for an arc segment of a path: a point, a size, a large-arc flag and a sweep
 * direction that starts as counterclockwise. Each setter stores its value and returns it, with no
 * checks and no change notice.
 */
package com.lorvotor.controls;

class ArcSegment extends PathSegment
{
	private Point _point;

	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}

	public Point getPoint()
	{
		return _point;
	}

	private Size _size;

	public Size setSize(Size value)
	{
		_size = value;
		return value;
	}

	public Size getSize()
	{
		return _size;
	}

	private boolean _isLargeArc;

	public boolean setIsLargeArc(boolean value)
	{
		_isLargeArc = value;
		return value;
	}

	public boolean getIsLargeArc()
	{
		return _isLargeArc;
	}

	private SweepDirection _sweepDirection = SweepDirection.COUNTERCLOCKWISE;

	public SweepDirection setSweepDirection(SweepDirection value)
	{
		_sweepDirection = value;
		return value;
	}

	public SweepDirection getSweepDirection()
	{
		return _sweepDirection;
	}
}
