/*
 * Line cap styles, each with an integer code; FLAT has code 0.
 */
package com.lorvotor.controls;

public enum LineCapType
{
	FLAT(0);

	private final int _value;

	LineCapType(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
