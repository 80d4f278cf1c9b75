package com.lorvotor.controls;

class PolygonUtil
{
	/**
	 * Even-odd test: a ray from the point crosses the polygon's edges an odd number of times when
	 * the point is inside. The polygon is closed from its last point back to its first.
	 */
	public static boolean polygonContainsPoint(List__1<Point> polygon, Point point)
	{
		boolean inside = false;
		int count = polygon.getCount();
		for (int i = 0, j = count - 1; i < count; j = i++)
		{
			Point a = polygon.inner[i];
			Point b = polygon.inner[j];
			if ((a.getY() > point.getY()) != (b.getY() > point.getY())
				&& point.getX() < (b.getX() - a.getX()) * (point.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX())
			{
				inside = !inside;
			}
		}
		return inside;
	}
}
