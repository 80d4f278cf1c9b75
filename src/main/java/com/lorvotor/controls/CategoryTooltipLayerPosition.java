package com.lorvotor.controls;

/**
	Where a category tooltip layer puts its tooltip beside the category at the pointer: before it
	(left, or above on a vertical axis) or after it, outside the category's width or inside it.
*/
public enum CategoryTooltipLayerPosition
{
	/**
		After the category, outside it, or before it where there is no room after.
	*/
	AUTO(0),
	OUTSIDE_START(1),
	INSIDE_START(2),
	INSIDE_END(3),
	OUTSIDE_END(4);
	private int _value;
	CategoryTooltipLayerPosition(int value) { _value = value; }
	public int getValue() { return this._value; }
	public static CategoryTooltipLayerPosition valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return AUTO;
			case 1:
				return OUTSIDE_START;
			case 2:
				return INSIDE_START;
			case 3:
				return INSIDE_END;
			case 4:
				return OUTSIDE_END;
		}
		return null;
	}
}
