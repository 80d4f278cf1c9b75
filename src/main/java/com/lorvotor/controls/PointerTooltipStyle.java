/*
 * Style values for a pointer tooltip. The stroke and fill brushes stay null until set, while
 * stroke thickness and corner radius start as NaN rather than 0.
 */
package com.lorvotor.controls;

class PointerTooltipStyle
{
	public PointerTooltipStyle()
	{
		// NaN equals nothing, not even itself, so these two values must be tested with
		// Double.isNaN.
		this.setStrokeThickness(Double.NaN);
		this.setCornerRadius(Double.NaN);
	}

	private double _strokeThickness;
	public double setStrokeThickness(double value)
	{
		return this._strokeThickness = value;
	}
	public double getStrokeThickness()
	{
		return this._strokeThickness;
	}

	private double _cornerRadius;
	public double setCornerRadius(double value)
	{
		return this._cornerRadius = value;
	}
	public double getCornerRadius()
	{
		return this._cornerRadius;
	}

	private Brush _strokeColor;
	public Brush setStrokeColor(Brush value)
	{
		return this._strokeColor = value;
	}
	public Brush getStrokeColor()
	{
		return this._strokeColor;
	}

	private Brush _fillColor;
	public Brush setFillColor(Brush value)
	{
		return this._fillColor = value;
	}
	public Brush getFillColor()
	{
		return this._fillColor;
	}
}
