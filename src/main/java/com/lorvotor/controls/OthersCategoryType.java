package com.lorvotor.controls;

/**
 * Specifies how the value of the others slice is defined.
 */
public enum OthersCategoryType
{
	/**
	 * The value of the others slice is determined by the actual value of the least portions.
	 */
	NUMBER(0),

	/**
	 * The value of the others slice is determined by the percent number of the least portions.
	 */
	PERCENT(1);

	private int _value;
	/**
	 * The explicit int, not the ordinal, is what getValue returns and valueOf accepts.
	 */
	private OthersCategoryType(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
	/**
	 * Any value other than 0 or 1 returns null rather than throwing.
	 */
	public static OthersCategoryType valueOf(int value)
	{
		switch(value)
		{
			case 0: return OthersCategoryType.NUMBER;
			case 1: return OthersCategoryType.PERCENT;
			default: return null;
		}
	}

}
