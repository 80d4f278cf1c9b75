package com.lorvotor.controls;

/**
 * A font: family name, size in pixels (NaN when not set) and, once one is chosen, the android
 * Typeface that draws it.
 */
class FontInfo
{
	private String _fontFamily;
	private double _fontSize = Double.NaN;
	private Object _typeFace;

	public String setFontFamily(String value)
	{
		_fontFamily = value;
		return value;
	}

	public String getFontFamily()
	{
		return _fontFamily;
	}

	public double setFontSize(double value)
	{
		_fontSize = value;
		return value;
	}

	public double getFontSize()
	{
		return _fontSize;
	}

	public Object setTypeFace(Object value)
	{
		_typeFace = value;
		return value;
	}

	public Object getTypeFace()
	{
		return _typeFace;
	}

	public FontInfo copyFontInfo()
	{
		FontInfo copy = new FontInfo();
		copy._fontFamily = _fontFamily;
		copy._fontSize = _fontSize;
		copy._typeFace = _typeFace;
		return copy;
	}
}
