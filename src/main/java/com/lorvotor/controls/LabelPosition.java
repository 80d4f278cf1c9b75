/*
 * Wraps a single double value, set by the constructor and changeable later.
 */
package com.lorvotor.controls;

class LabelPosition {
	private double _value;
	public double setValue(double value)
	{
		this._value = value;
		return value;
	}
	public double getValue()
	{
		return this._value;
	}
	public LabelPosition(double value) {
		setValue(value);
	}
}
