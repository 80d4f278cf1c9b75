package com.lorvotor.graphics;

/**
 * The fill and outline brushes of a shape.
 */
public class Style
{
	private Brush _fill;
	private Brush _stroke;

	public Brush getFill()
	{
		return _fill;
	}

	public void setFill(Brush fill)
	{
		_fill = fill;
	}

	public Brush getStroke()
	{
		return _stroke;
	}

	public void setStroke(Brush stroke)
	{
		_stroke = stroke;
	}
}
