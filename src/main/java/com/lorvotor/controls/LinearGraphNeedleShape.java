package com.lorvotor.controls;

/**
 * Shape of the needle of a linear gauge.
 */
public enum LinearGraphNeedleShape
{
	/**
	 * A bar across the scale whose ends may taper to points.
	 */
	NEEDLE(0);

	private int _value;

	LinearGraphNeedleShape(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
