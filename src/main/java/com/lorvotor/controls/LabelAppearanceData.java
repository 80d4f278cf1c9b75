/*
 * Collects a label's paint settings through setters and writes them as object-literal text. text
 * and fontFamily are quoted and escaped, while textColor is written raw, exactly as given.
 */
package com.lorvotor.controls;

/**
 * How a label is painted. The text colour is held as AppearanceHelper.fromBrush writes it.
 */
class LabelAppearanceData
{
	private String _text;
	/**
	 * Written unquoted, so this default serializes as a bare null.
	 */
	private String _textColor = "null";
	private String _fontFamily;
	/**
	 * NaN marks a font size that has not been set.
	 */
	private double _fontSize = Double.NaN;
	private boolean _isVisible = true;
	private double _opacity = 1.0;

	public String setText(String value)
	{
		_text = value;
		return value;
	}

	public String setTextColor(String value)
	{
		_textColor = value;
		return value;
	}

	public String setFontFamily(String value)
	{
		_fontFamily = value;
		return value;
	}

	public double setFontSize(double value)
	{
		_fontSize = value;
		return value;
	}

	public boolean setIsVisible(boolean value)
	{
		_isVisible = value;
		return value;
	}

	public double setOpacity(double value)
	{
		_opacity = value;
		return value;
	}

	/**
	 * The font size is the only measure in pixels.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		_fontSize = DeviceUtils.fromPixelUnits(_fontSize);
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.append("{ ");
		sb.append("text: " + quote(_text) + ", ");
		sb.append("textColor: " + _textColor + ", ");
		sb.append("fontFamily: " + quote(_fontFamily) + ", ");
		sb.append(StringHelper.add(StringHelper.add("fontSize: ", _fontSize), ", "));
		sb.append("isVisible: " + (_isVisible ? "true" : "false") + ", ");
		sb.append(StringHelper.add(StringHelper.add("opacity: ", _opacity), " }"));
		return sb.toString();
	}

	private static String quote(String s)
	{
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled: a"b gives "a\"b".
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
