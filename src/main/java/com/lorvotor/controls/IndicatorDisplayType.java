package com.lorvotor.controls;

/**
	Specifies how an indicator's values are drawn.
*/
public enum IndicatorDisplayType
{
	/**
		Display as a line through the values.
	*/
	LINE(0),
	/**
		Display as the area between the values and zero.
	*/
	AREA(1),
	/**
		Display as a column from zero to each value.
	*/
	COLUMN(2);
	private int _value;
	IndicatorDisplayType(int value) { _value = value; }
	public int getValue() { return this._value; }
	public static IndicatorDisplayType valueOf(int value)
	{
		switch (value)
		{
			case 0: 
				return LINE;
			case 1: 
				return AREA;
			case 2: 
				return COLUMN;
		}
		return null;
	}
}
