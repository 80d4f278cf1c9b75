package com.lorvotor.controls;

/**
 * What an axis label panel found for one font size: the font's height and its tallest wrapped
 * label with that label's height.
 */
class FontMappingInfo
{
	private double _fontHeight;
	private double _tallestLabelHeight;
	private String _tallestLabel;

	public double setFontHeight(double value)
	{
		_fontHeight = value;
		return value;
	}

	public double getFontHeight()
	{
		return _fontHeight;
	}

	public double setTallestLabelHeight(double value)
	{
		_tallestLabelHeight = value;
		return value;
	}

	public double getTallestLabelHeight()
	{
		return _tallestLabelHeight;
	}

	public String setTallestLabel(String value)
	{
		_tallestLabel = value;
		return value;
	}
}
