/*
 * Holds a fill brush and a stroke brush; each setter returns the value it stores.
 */
package com.lorvotor.controls;

class Style
{
	private Brush _fill;
	private Brush _stroke;

	public Brush setFill(Brush value)
	{
		_fill = value;
		return value;
	}

	public Brush getFill()
	{
		return _fill;
	}

	public Brush setStroke(Brush value)
	{
		_stroke = value;
		return value;
	}

	public Brush getStroke()
	{
		return _stroke;
	}
}
