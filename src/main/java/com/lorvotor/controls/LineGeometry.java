/*
 * A geometry for a straight segment from a start point to an end point; each setter stores the
 * point and returns it, and both points stay null until set.
 */
package com.lorvotor.controls;

class LineGeometry extends Geometry
{
	private Point _startPoint;

	public Point setStartPoint(Point value)
	{
		_startPoint = value;
		return value;
	}

	public Point getStartPoint()
	{
		return _startPoint;
	}

	private Point _endPoint;

	public Point setEndPoint(Point value)
	{
		_endPoint = value;
		return value;
	}

	public Point getEndPoint()
	{
		return _endPoint;
	}
}
