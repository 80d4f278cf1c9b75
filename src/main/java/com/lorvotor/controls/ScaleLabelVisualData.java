/*
 * Holds the text, top-left position, size and appearance of one scale label. scaleByViewport
 * rewrites position and size as viewport fractions, and scaleFromDevicePixels touches only the
 * appearance. serialize writes all four as a multi-line object literal.
 */
package com.lorvotor.controls;

/**
 * Exported state of one scale label: its text, top-left position, size and appearance.
 */
class ScaleLabelVisualData
{
	private String _labelValue;
	public String setLabelValue(String value)
	{
		this._labelValue = value;
		return value;
	}

	public String getLabelValue()
	{
		return this._labelValue;
	}

	private Point _labelPosition;
	public Point setLabelPosition(Point value)
	{
		this._labelPosition = value;
		return value;
	}

	public Point getLabelPosition()
	{
		return this._labelPosition;
	}

	private Size _labelSize;
	public Size setLabelSize(Size value)
	{
		this._labelSize = value;
		return value;
	}

	public Size getLabelSize()
	{
		return this._labelSize;
	}

	private LabelAppearanceData _appearance;
	public LabelAppearanceData setAppearance(LabelAppearanceData value)
	{
		this._appearance = value;
		return value;
	}

	public LabelAppearanceData getAppearance()
	{
		return this._appearance;
	}

	/**
	 * Turns the position into fractions of the viewport measured from its top-left corner, and
	 * the size into fractions of its width and height.
	 */
	public void scaleByViewport(Rect viewport)
	{
		// For example, a viewport with left 50, top 20, width 200 and height 100 turns position
		// (150, 70) into (0.5, 0.5) and size (40, 10) into (0.2, 0.1). New Point and Size objects
		// replace the old ones.
		this.setLabelPosition(new Point((this.getLabelPosition().getX() - viewport._left) / viewport._width, (this.getLabelPosition().getY() - viewport._top) / viewport._height));
		this.setLabelSize(new Size(this.getLabelSize().getWidth() / viewport._width, this.getLabelSize().getHeight() / viewport._height));
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		// A label without appearance data has nothing to scale.
		if (this.getAppearance() != null)
		{
			this.getAppearance().scaleFromDevicePixels(options);
		}
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		// The label text is wrapped in double quotes as it stands.
		sb.appendLine(StringHelper.add(StringHelper.add("labelValue: \"", this.getLabelValue()), "\", "));
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelPosition: { x: ", this.getLabelPosition().getX()), ", y: "), this.getLabelPosition().getY()), " }, "));
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelSize: { width: ", this.getLabelSize().getWidth()), ", height: "), this.getLabelSize().getHeight()), " }, "));
		// A missing appearance is written as the literal null.
		sb.appendLine(StringHelper.add("appearance: ", (this.getAppearance() != null ? this.getAppearance().serialize() : "null")));
		sb.appendLine("}");
		return sb.toString();
	}
}
