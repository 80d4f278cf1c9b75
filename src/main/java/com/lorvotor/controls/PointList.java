/*
 * A List__1 of Point elements whose element type comes from Point's TypeInfo.
 */
package com.lorvotor.controls;

class PointList extends List__1<Point>
{
	public PointList()
	{
		super(new TypeInfo(Point.class));
	}
}
