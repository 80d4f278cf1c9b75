package com.lorvotor.controls;

/**
 * Specifies the direction for sorting data.
 *
 * <br><br><p><b>Type</b>: Enum</p>
 */
public enum SortDirection 
{
	/**
	 * Specifies the values are sorted in ascending order.
	 */
	ASCENDING(0),
	/**
	 * Specifies the values are sorted in descending order.
	 */
	DESCENDING(1);

	private int _value;

	private SortDirection(int value) 
	{ 
		_value = value;
	}
	
	public int getValue() 
	{ 
		return _value;
	}

	/**
	 * Inverse of getValue for 0 and 1; any other number returns null rather than throwing.
	 */
	public static SortDirection valueOf(int value)
	{
		switch (value) 
		{
			case 0: return ASCENDING;
			case 1: return DESCENDING;
		}
		return null;
	}	
}
