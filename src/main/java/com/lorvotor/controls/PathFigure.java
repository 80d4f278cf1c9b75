/*
 * One figure of a path: a start point that defaults to (0, 0), a closed flag, and a segment list
 * that is created once and only ever returned, never replaced.
 */
package com.lorvotor.controls;

class PathFigure
{
	private List__1<PathSegment> _segments = new List__1<PathSegment>(new TypeInfo(PathSegment.class));
	private boolean _isClosed;
	private Point _startPoint = new Point(0, 0);

	public List__1<PathSegment> getSegments()
	{
		return _segments;
	}

	public boolean setIsClosed(boolean value)
	{
		_isClosed = value;
		return value;
	}

	public boolean getIsClosed()
	{
		return _isClosed;
	}

	public Point setStartPoint(Point value)
	{
		_startPoint = value;
		return value;
	}

	public Point getStartPoint()
	{
		return _startPoint;
	}
}
