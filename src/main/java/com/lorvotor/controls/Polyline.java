/*
 * Shape whose point list is created with it; the getter is the only way to reach the list.
 */
package com.lorvotor.controls;

class Polyline extends Shape
{
	private PointCollection _points = new PointCollection();

	public PointCollection getPoints()
	{
		return _points;
	}
}
