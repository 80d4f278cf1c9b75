/*
 * Holds the text of one label and its numeric position. Both setters return the value they store,
 * so they can be used inline.
 */
package com.lorvotor.controls;

class AxisLabelInfo
{
	private String _labelString;

	public String setLabelString(String value)
	{
		return this._labelString = value;
	}

	public String getLabelString()
	{
		return this._labelString;
	}

	private double _labelPosition;

	public double setLabelPosition(double value)
	{
		return this._labelPosition = value;
	}

	public double getLabelPosition()
	{
		return this._labelPosition;
	}
}
