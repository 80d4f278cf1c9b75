/*
 * List of Point values, used for the point lists of polygons, polylines and polyline segments.
 */
package com.lorvotor.controls;

class PointCollection extends List__1<Point>
{
	public PointCollection()
	{
		super(new TypeInfo(Point.class));
	}
}
