/*
 * A geometry that is a single rectangle, held as a settable field.
 */
package com.lorvotor.controls;

class RectangleGeometry extends Geometry
{
	private Rect _rect;

	public Rect setRect(Rect value)
	{
		_rect = value;
		return value;
	}

	public Rect getRect()
	{
		return _rect;
	}
}
