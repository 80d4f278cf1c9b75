package com.lorvotor.controls;

/**
 * The brushes and outline thickness of the item a tooltip points at.
 */
class ToolTipDataContext
{
	public ToolTipDataContext(Brush brush, Brush outline, double thickness)
	{
		this._brush = brush;
		this._outline = outline;
		this._thickness = thickness;
	}

	private Brush _brush;
	public Brush getBrush()
	{
		return this._brush;
	}

	private Brush _outline;
	public Brush getOutline()
	{
		return this._outline;
	}

	private double _thickness;
	public double getThickness()
	{
		return this._thickness;
	}
}
