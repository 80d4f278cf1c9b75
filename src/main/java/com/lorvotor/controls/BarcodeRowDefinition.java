/*
 * Holds one barcode grid row's settings: a GridLength height, whose star flag and value decide how
 * BarcodeGrid shares height among rows, plus minimum and maximum height values.
 */
package com.lorvotor.controls;

class BarcodeRowDefinition
{
	public GridLength setHeight(GridLength value)
	{
		this._height = value;
		return value;
	}
	private GridLength _height;
	public GridLength getHeight()
	{
		return this._height;
	}
	public double setMaxHeight(double value)
	{
		this._maxHeight = value;
		return value;
	}
	private double _maxHeight;
	public double getMaxHeight()
	{
		return this._maxHeight;
	}
	public double setMinHeight(double value)
	{
		this._minHeight = value;
		return value;
	}
	private double _minHeight;
	public double getMinHeight()
	{
		return this._minHeight;
	}
}
