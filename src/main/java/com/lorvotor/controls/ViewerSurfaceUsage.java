/*
 * An enum with two usages coded 0 and 1. valueOf(int) maps a code back to its constant and returns
 * null for any other code.
 */
package com.lorvotor.controls;

public enum ViewerSurfaceUsage 
{
	NORMAL(0),
	MINIMAL(1);

	private int _value;

	ViewerSurfaceUsage(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public static ViewerSurfaceUsage valueOf(int value)
	{
		switch (value)
		{
		case 0:
			return NORMAL;
		case 1:
			return MINIMAL;
		default:
			return null;
		}
	}
}
