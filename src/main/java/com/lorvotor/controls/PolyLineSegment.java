/*
 * Path segment whose point list is created with it and is only exposed through the getter.
 */
package com.lorvotor.controls;

class PolyLineSegment extends PathSegment
{
	private PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return _points;
	}
}
