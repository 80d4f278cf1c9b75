package com.lorvotor.controls;

/**
*          Represents arguments for AxisRangeChanged event .
*/
public class AxisRangeChangedEvent
{
	/**
	 * Setters are package-private, so outside the package this is read-only. Fields are 0 until
	 * set, as there is no constructor.
	 */
	private double _oldMinimumValue;
	/**
	* <p>
	* Gets the old minimum value for the axis</p>
	*/
	double setOldMinimumValue(double value)
	{
		this._oldMinimumValue = value;
		return value;
	}
	public double getOldMinimumValue()
	{
		return this._oldMinimumValue;
	}

	private double _minimumValue;
	/**
	* <p>
	* Gets the new minimum value for the axis</p>
	*/
	double setMinimumValue(double value)
	{
		this._minimumValue = value;
		return value;
	}
	public double getMinimumValue()
	{
		return this._minimumValue;
	}

	private double _oldMaximumValue;
	/**
	* <p>
	* Gets the old maximum value for the axis</p>
	*/
	double setOldMaximumValue(double value)
	{
		this._oldMaximumValue = value;
		return value;
	}
	public double getOldMaximumValue()
	{
		return this._oldMaximumValue;
	}

	private double _maximumValue;
	/**
	* <p>
	* Gets/sets the new maximum value for the axis</p>
	*/
	double setMaximumValue(double value)
	{
		this._maximumValue = value;
		return value;
	}
	public double getMaximumValue()
	{
		return this._maximumValue;
	}
}
