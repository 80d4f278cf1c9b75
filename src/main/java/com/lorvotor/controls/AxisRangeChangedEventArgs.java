package com.lorvotor.controls;

/**
*          Represents arguments for AxisRangeChanged event .
*/
class AxisRangeChangedEventArgs extends EventArgs
{
	/**
	* <p>
	*          Initializes a new instance of the AxisRangeChangedEventArgs class.</p>
	* @param oldMinimumValue The old minimum value for the axis.
	* @param minimumValue The new minimum value for the axis.
	* @param oldMaximumValue The old maximum value for the axis.
	* @param maximumValue The new maximum value for the axis.
	*/
	public AxisRangeChangedEventArgs(double oldMinimumValue, double minimumValue, double oldMaximumValue, double maximumValue)
	{
		// Argument order interleaves old and new values (old min, new min, old max, new max), so
		// it is easy to swap. Values cannot change after construction because the setters are
		// private.
		this.setOldMinimumValue(oldMinimumValue);
		this.setMinimumValue(minimumValue);
		this.setOldMaximumValue(oldMaximumValue);
		this.setMaximumValue(maximumValue);
	}

	private double _oldMinimumValue;
	private double setOldMinimumValue(double value)
	{
		this._oldMinimumValue = value;
		return value;
	}
	/**
	* <p>
	*          Gets the old minimum value for the axis</p>
	*/
	public double getOldMinimumValue()
	{
		return this._oldMinimumValue;
	}

	private double _minimumValue;
	private double setMinimumValue(double value)
	{
		this._minimumValue = value;
		return value;
	}
	/**
	* <p>
	*          Gets the new minimum value for the axis</p>
	*/
	public double getMinimumValue()
	{
		return this._minimumValue;
	}

	private double _oldMaximumValue;
	private double setOldMaximumValue(double value)
	{
		this._oldMaximumValue = value;
		return value;
	}
	/**
	* <p>
	*          Gets the old maximum value for the axis</p>
	*/
	public double getOldMaximumValue()
	{
		return this._oldMaximumValue;
	}

	private double _maximumValue;
	private double setMaximumValue(double value)
	{
		this._maximumValue = value;
		return value;
	}
	/**
	* <p>
	*          Gets the new maximum value for the axis</p>
	*/
	public double getMaximumValue()
	{
		return this._maximumValue;
	}
}
