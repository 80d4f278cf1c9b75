package com.lorvotor.graphics;

/**
 * A brush of one colour, an android.graphics.Color int (ARGB).
 */
public class SolidColorBrush extends Brush
{
	private int _color;

	public SolidColorBrush()
	{
	}

	public int getColor()
	{
		return _color;
	}

	public void setColor(int color)
	{
		_color = color;
	}
}
