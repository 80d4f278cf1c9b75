package com.lorvotor.controls;

/**
 * A copy of a cell model's geometry and rendered text, written out as brace-delimited text.
 * Subclasses add their own fields after these.
 */
class CellModelExport
{
	private double _x;
	private double _y;
	private double _width;
	private double _height;
	private String _renderValue;

	public double setX(double value)
	{
		_x = value;
		return value;
	}

	public double setY(double value)
	{
		_y = value;
		return value;
	}

	public double setWidth(double value)
	{
		_width = value;
		return value;
	}

	public double setHeight(double value)
	{
		_height = value;
		return value;
	}

	public String setRenderValue(String value)
	{
		_renderValue = value;
		return value;
	}

	public String serialize()
	{
		IGStringBuilder builder = new IGStringBuilder();
		builder.append("{ type : \"" + getType() + "\", ");
		serializeOverride(builder);
		builder.append("}");
		return builder.toString();
	}

	protected void serializeOverride(IGStringBuilder builder)
	{
		builder.append("x : " + _x + ", y : " + _y + ", width : " + _width + ", height : " + _height + ", ");
		if (_renderValue != null)
		{
			builder.append("renderValue : \"" + _renderValue.replace("\\", "\\\\").replace("\"", "\\\"") + "\", ");
		}
	}

	protected String getType()
	{
		return "Cell";
	}

	/**
	 * Turns the device pixel geometry into density-independent units.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		_x = DeviceUtils.fromPixelUnits(_x);
		_y = DeviceUtils.fromPixelUnits(_y);
		_width = DeviceUtils.fromPixelUnits(_width);
		_height = DeviceUtils.fromPixelUnits(_height);
	}
}
