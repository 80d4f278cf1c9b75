package com.lorvotor.controls;

/** 
 *  Class that provides details about a gauge value change.
 */
public class GaugeValueChangedEvent
{
	/** 
	 *  Gets the old value.
	 */
	private double _oldValue;
	public double getOldValue()
	{
		return _oldValue;
	}

	/**
	 * Setters are package-private, so only code in this package can fill in the old and new
	 * values.
	 */
	double setOldValue(double value)
	{
		_oldValue = value;
		return value;
	}

	/** 
	 *  Gets the new value.
	 */
	private double _newValue;
	public double getNewValue()
	{
		return _newValue;
	}

	double setNewValue(double value)
	{
		_newValue = value;
		return value;
	}
}
