/*
 * Copies a rectangle's canvas position, size and corner radii when constructed, so later changes
 * to the shape are not seen. Scaling and serialization work on these copies.
 */
package com.lorvotor.controls;

class RectangleVisualData extends PrimitiveVisualData
{
	private double _left;
	private double _top;
	private double _width;
	private double _height;
	private double _radiusX;
	private double _radiusY;

	public RectangleVisualData(String name, Rectangle rectangle)
	{
		super(name, rectangle);
		_left = rectangle.getCanvasLeft();
		_top = rectangle.getCanvasTop();
		_width = rectangle.getWidth();
		_height = rectangle.getHeight();
		_radiusX = rectangle.getRadiusX();
		_radiusY = rectangle.getRadiusY();
	}

	@Override
	protected String getType()
	{
		return "Rectangle";
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		// Horizontal values are divided by the viewport width and vertical ones by its height, and
		// only the position is shifted first. With viewport left 100 and width 200, left 150
		// becomes 0.25 and width 50 becomes 0.25.
		_left = (_left - viewport._left) / viewport._width;
		_top = (_top - viewport._top) / viewport._height;
		_width = _width / viewport._width;
		_height = _height / viewport._height;
		_radiusX = _radiusX / viewport._width;
		_radiusY = _radiusY / viewport._height;
	}

	@Override
	protected void serializeData(IGStringBuilder sb)
	{
		sb.appendLine(StringHelper.add(StringHelper.add("left: ", _left), ", "));
		sb.appendLine(StringHelper.add(StringHelper.add("top: ", _top), ", "));
		sb.appendLine(StringHelper.add(StringHelper.add("width: ", _width), ", "));
		sb.appendLine(StringHelper.add(StringHelper.add("height: ", _height), ", "));
		sb.appendLine(StringHelper.add(StringHelper.add("radiusX: ", _radiusX), ", "));
		sb.appendLine(StringHelper.add(StringHelper.add("radiusY: ", _radiusY), ", "));
	}
}
