package com.lorvotor.controls;

/**
 * Layout snapshot of one axis label. Position, size and panel position start as NaN so that values
 * never computed can be told apart from zero.
 */
class AxisLabelVisualData
{

	private Object _labelValue;
	/**
	*  Gets or sets the value of the label.
	*/
	public Object setLabelValue(Object value)
	{
		this._labelValue = value;
		return value;
	}
	public Object getLabelValue()
	{
		return this._labelValue;
	}

	private double _labelPosition;
	/**
	*  Gets or sets the position of the label.
	*/
	public double setLabelPosition(double value)
	{
		this._labelPosition = value;
		return value;
	}
	public double getLabelPosition()
	{
		return this._labelPosition;
	}

	private Point _position;
	/**
	*  Gets or sets the position of the label.
	* 
	*/
	public Point setPosition(Point point)
	{
		this._position = point;
		return point;
	}
	public Point getPosition()
	{
		return this._position;
	}

	private Point _panelPosition;
	/**
	*  Gets or sets the position of the panel containing the label.
	* 
	*/
	public Point setPanelPosition(Point point)
	{
		this._panelPosition = point;
		return point;
	}
	public Point getPanelPosition()
	{
		return this._panelPosition;
	}

	private LabelAppearanceData _appearance;
	/**
	*  Gets or sets the appearance of the label.
	*/
	public LabelAppearanceData setAppearance(LabelAppearanceData value)
	{
		this._appearance = value;
		return value;
	}
	public LabelAppearanceData getAppearance()
	{
		return this._appearance;
	}

	private Size _size;
	/**
	* Gets or sets the size of the label.
	*/
	public Size setSize(Size size)
	{
		this._size = size;
		return size;
	}
	public Size getSize()
	{
		return this._size;
	}

	/**
	*  Creates a new instance of AxisLabelVisualData.
	*/
	public AxisLabelVisualData()
	{
		this.setPosition(new Point(Double.NaN, Double.NaN));
		this.setSize(new Size(Double.NaN, Double.NaN));
		this.setPanelPosition(new Point(Double.NaN, Double.NaN));
	}

	/**
	* Returns a string representing this object
	* 
	* @return
	*/
	public String serialize()
	{
		IGStringBuilder builder = new IGStringBuilder();
		builder.appendLine("{");
		// Writes position, size, labelPosition and appearance. LabelValue and panelPosition are
		// not included.
		builder.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("position: ", "{ x: "), this.getPosition().getX()), ", y: "), this.getPosition().getY()), "},"));
		builder.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("size: ", "{ width: "), this.getSize().getWidth()), ", height: "), this.getSize().getHeight()), "},"));
		builder.appendLine(StringHelper.add(StringHelper.add("labelPosition: ", this.getLabelPosition()), ","));
		builder.appendLine(StringHelper.add("appearance: ", (this.getAppearance() != null ? this.getAppearance().serialize() : "null")));
		builder.appendLine("}");

		return builder.toString();
	}

	/**
	* Scales the label position, position and size relative to the viewport.
	*/
	public void scaleByViewport(Rect viewport, boolean isHorizontal)
	{
		// adjust label position based on orientation
		if (isHorizontal)
		{
			// Converts to fractions of the viewport. For example, left 100, width 200 and
			// labelPosition 150 give (150-100)/200 = 0.25. A zero-width or zero-height viewport
			// yields Infinity or NaN rather than an exception.
			this.setLabelPosition((this.getLabelPosition() - viewport._left) / viewport._width);
		}
		else
		{
			this.setLabelPosition((this.getLabelPosition() - viewport._top) / viewport._height);
		}

		// unscale position relative to viewport
		double x = (this.getPosition().getX() - viewport._left) / viewport._width;
		double y = (this.getPosition().getY() - viewport._top) / viewport._height;
		this.setPosition(new Point(x, y));

		// scale size relative to viewport
		double width = this.getSize().getWidth() / viewport._width;
		// Sizes are extents, not coordinates, so they are only divided and not offset. For
		// example, width 50 in a 200-wide viewport gives 0.25.
		double height = this.getSize().getHeight() / viewport._height;
		this.setSize(new Size(width, height));
	}

	/**
	*  Scales label coordinates from pixel to point coordinates.
	*/
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions data)
	{
		// Appearance is optional. Only the panel position is converted here, while position and
		// size keep their current units.
		if (this.getAppearance() != null)
		{
			this.getAppearance().scaleFromDevicePixels(data);
		}

		this.setPanelPosition(new Point(DeviceUtils.fromPixelUnits(this.getPanelPosition().getX()), DeviceUtils.fromPixelUnits(this.getPanelPosition().getY())));
	}
}
