/*
 * Two mouse button states with fixed codes. valueOf maps 0 to UP, 1 to DOWN, and any other code to
 * null.
 */
package com.lorvotor.controls;

enum MouseButtonAction
{
	UP(0),
	DOWN(1);

	private int _value = 0;

	private MouseButtonAction(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public static MouseButtonAction valueOf(int value)
	{
		switch (value)
		{
		case 0:
			return UP;
		case 1:
			return DOWN;
		default:
			return null;
		}
	}
}
