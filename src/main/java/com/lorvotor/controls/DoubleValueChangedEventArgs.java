package com.lorvotor.controls;

/**
 * Old and new value of a double property that changed.
 */
class DoubleValueChangedEventArgs extends EventArgs
{
	public DoubleValueChangedEventArgs(double oldValue, double newValue)
	{
		this._oldValue = oldValue;
		this._newValue = newValue;
	}

	private double _oldValue;
	public double getOldValue()
	{
		return this._oldValue;
	}

	private double _newValue;
	public double getNewValue()
	{
		return this._newValue;
	}
}
