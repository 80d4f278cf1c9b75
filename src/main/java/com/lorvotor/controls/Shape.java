package com.lorvotor.controls;

class Shape extends FrameworkElement
{
	private Brush _fill;
	private Brush _stroke;
	private double _strokeThickness = 1.0;
	private DoubleCollection _strokeDashArray;
	private int _strokeDashCap;

	public Brush setFill(Brush value)
	{
		_fill = value;
		return value;
	}

	public Brush getFill()
	{
		return _fill;
	}

	public Brush setStroke(Brush value)
	{
		_stroke = value;
		return value;
	}

	public Brush getStroke()
	{
		return _stroke;
	}

	public double setStrokeThickness(double value)
	{
		_strokeThickness = value;
		return value;
	}

	public double getStrokeThickness()
	{
		return _strokeThickness;
	}

	/**
	 * Dash and gap lengths in multiples of the stroke thickness; null or empty draws a solid line.
	 */
	public DoubleCollection setStrokeDashArray(DoubleCollection value)
	{
		_strokeDashArray = value;
		return value;
	}

	public DoubleCollection getStrokeDashArray()
	{
		return _strokeDashArray;
	}

	/**
	 * A LineCapType value.
	 */
	public int setStrokeDashCap(int value)
	{
		_strokeDashCap = value;
		return value;
	}
}
