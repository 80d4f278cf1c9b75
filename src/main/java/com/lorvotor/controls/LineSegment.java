/*
 * A path segment ending at one point; its setter returns the argument.
 */
package com.lorvotor.controls;

class LineSegment extends PathSegment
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
}
