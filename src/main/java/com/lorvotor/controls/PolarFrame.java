package com.lorvotor.controls;

/**
 * One prepared state of a polar series: the pixel points of its items in drawing order.
 */
class PolarFrame extends Frame
{
	private List__1<Point> _points = new List__1<Point>(new TypeInfo(Point.class));

	public List__1<Point> getPoints()
	{
		return _points;
	}

	@Override
	public void interpolate(float progress, Frame start, Frame end)
	{
		Frame.interpolate(_points, progress, ((PolarFrame)start)._points, ((PolarFrame)end)._points);
	}
}
