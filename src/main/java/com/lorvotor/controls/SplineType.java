/*
 * Spline variants, each mapped to a fixed integer code.
 */
package com.lorvotor.controls;

public enum SplineType
{
	NATURAL(0), CLAMPED(1);
	private int _value;
	private SplineType(int value) { _value = value; }
	public int getValue() { return _value; }
	
	/**
	 * Returns null for any code other than 0 or 1.
	 */
	public static SplineType valueOf(int value)
	{
		switch (value)
		{
			case 0: return NATURAL;
			case 1: return CLAMPED;
		}
		return null;
	}
}
