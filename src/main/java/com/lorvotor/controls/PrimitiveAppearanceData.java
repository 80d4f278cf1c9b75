/*
 * Holds how one shape is painted and writes it as an object literal of fill, stroke,
 * strokeThickness, isVisible and opacity. Unset, it is visible at full opacity with zero
 * thickness.
 */
package com.lorvotor.controls;

/**
 * How a shape is painted. Brushes are held as AppearanceHelper.fromBrush writes them.
 */
class PrimitiveAppearanceData
{
	/**
	 * This is the text null, not a null reference, so an unset brush serializes as fill: null.
	 */
	private String _fill = "null";
	private String _stroke = "null";
	private double _strokeThickness;
	private boolean _isVisible = true;
	private double _opacity = 1.0;

	public String setFill(String value)
	{
		_fill = value;
		return value;
	}

	public String setStroke(String value)
	{
		_stroke = value;
		return value;
	}

	public double setStrokeThickness(double value)
	{
		_strokeThickness = value;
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
	 * The stroke thickness is the only measure in pixels.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		// Converts in place, so each call converts the stored value again.
		_strokeThickness = DeviceUtils.fromPixelUnits(_strokeThickness);
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.append("{ ");
		// Brush strings go in unquoted, as already-written literals.
		sb.append("fill: " + _fill + ", ");
		sb.append("stroke: " + _stroke + ", ");
		sb.append(StringHelper.add(StringHelper.add("strokeThickness: ", _strokeThickness), ", "));
		sb.append("isVisible: " + (_isVisible ? "true" : "false") + ", ");
		sb.append(StringHelper.add(StringHelper.add("opacity: ", _opacity), " }"));
		return sb.toString();
	}
}
