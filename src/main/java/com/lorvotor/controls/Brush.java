package com.lorvotor.controls;

/**
 * A solid brush. Subclasses that are gradients set isGradient.
 */
class Brush
{
	public boolean isGradient;

	private String _fill;
	private Color _color;

	public Brush()
	{
	}

	/**
	 * Sets the colour from a colour string or name (see Color).
	 */
	public String setFill(String value)
	{
		_fill = value;
		Color c = new Color();
		c.setColorString(value);
		_color = c;
		return value;
	}

	public String getFill()
	{
		return _fill;
	}

	public Color setColor(Color value)
	{
		_color = value;
		_fill = value != null ? value.getColorString() : null;
		return value;
	}

	public Color getColor()
	{
		return _color;
	}
}
