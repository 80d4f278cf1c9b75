/*
 * Holds a column's sizing, a GridLength width plus minimum and maximum widths as doubles; each
 * setter stores its argument and returns it.
 */
package com.lorvotor.controls;

class BarcodeColumnDefinition
{
	private GridLength _width;
	public GridLength getWidth()
	{
		return this._width;
	}

	public GridLength setWidth(GridLength value)
	{
		this._width = value;
		return value;
	}

	private double _minWidth;
	public double getMinWidth()
	{
		return this._minWidth;
	}

	public double setMinWidth(double value)
	{
		this._minWidth = value;
		return value;
	}

	private double _maxWidth;
	public double getMaxWidth()
	{
		return this._maxWidth;
	}

	public double setMaxWidth(double value)
	{
		this._maxWidth = value;
		return value;
	}
}
