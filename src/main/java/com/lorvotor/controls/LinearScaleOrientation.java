package com.lorvotor.controls;

/**
 * Direction in which a linear scale runs.
 */
public enum LinearScaleOrientation
{
	/**
	 * The scale runs from left to right.
	 */
	HORIZONTAL(0),

	/**
	 * The scale runs from bottom to top.
	 */
	VERTICAL(1);

	private int _value;

	LinearScaleOrientation(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
