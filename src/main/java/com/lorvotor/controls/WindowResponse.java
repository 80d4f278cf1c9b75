/*
 * Pairs each constant with an integer code, 0 or 1. valueOf(int) maps a code back to its constant
 * and returns null for any other code.
 */
package com.lorvotor.controls;

public enum WindowResponse
{
	DEFERRED(0),

	IMMEDIATE(1);

	private int _value;

	private WindowResponse(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public static WindowResponse valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return DEFERRED;
			case 1:
				return IMMEDIATE;
			default:
				return null;
		}
	}
}
