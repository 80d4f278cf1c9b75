/*
 * Holds a drawn title's position, size and appearance and writes them as a text record.
 * scaleFromDevicePixels and scaleByViewport both rewrite the geometry in place, so the order of
 * calls decides the units that serialize writes.
 */
package com.lorvotor.controls;

/**
 * A title as drawn: its text and look, and where it lies relative to its viewport.
 */
class ChartTitleVisualData
{
	/**
	 * Position and size start as NaN until set.
	 */
	private Point _position = new Point(Double.NaN, Double.NaN);
	private Size _size = new Size(Double.NaN, Double.NaN);
	private LabelAppearanceData _appearance;




	/**
	 * Makes the position and size fractions of the viewport.
	 */
	public void scaleByViewport(Rect viewport)
	{
		// A null or empty viewport leaves position and size as they were.
		if (viewport == null || viewport.getIsEmpty())
		{
			return;
		}
		// With viewport left 100, top 50, width 400 and height 200, position (300, 150) becomes
		// (0.5, 0.5) and size (40, 20) becomes (0.1, 0.1).
		_position = new Point((_position.getX() - viewport._left) / viewport._width, (_position.getY() - viewport._top) / viewport._height);
		_size = new Size(_size.getWidth() / viewport._width, _size.getHeight() / viewport._height);
	}

	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		_position = new Point(DeviceUtils.fromPixelUnits(_position.getX()), DeviceUtils.fromPixelUnits(_position.getY()));
		_size = new Size(DeviceUtils.fromPixelUnits(_size.getWidth()), DeviceUtils.fromPixelUnits(_size.getHeight()));
		if (_appearance != null)
		{
			_appearance.scaleFromDevicePixels(options);
		}
	}

	public String serialize()
	{
		IGStringBuilder builder = new IGStringBuilder();
		builder.appendLine("{");
		// Each member line ends in a comma; the appearance line holds its own serialized text or
		// the word null.
		builder.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("position: { x: ", _position.getX()), ", y: "), _position.getY()), "},"));
		builder.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("size: { width: ", _size.getWidth()), ", height: "), _size.getHeight()), "},"));
		builder.appendLine(StringHelper.add("appearance: ", _appearance != null ? _appearance.serialize() : "null"));
		builder.appendLine("}");
		return builder.toString();
	}
}
