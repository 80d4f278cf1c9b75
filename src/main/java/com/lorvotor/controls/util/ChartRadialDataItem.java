package com.lorvotor.controls.util;

/**
 * Holds one numeric value of a radial series; 0 until set.
 */
public class ChartRadialDataItem extends ChartDataItem
{
	private double _value;

	public void setValue(double value)
	{
		_value = value;
	}

	public double getValue()
	{
		return _value;
	}
}
