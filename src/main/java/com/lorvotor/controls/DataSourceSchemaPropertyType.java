/*
 * Lists the value types a schema property can have, each tied to a fixed integer code; getValue
 * returns the code and valueOf(int) maps a code back to its constant.
 */
package com.lorvotor.controls;

public enum DataSourceSchemaPropertyType
{
	STRING_VALUE(0),	
	INT_VALUE(1),	
	BOOLEAN_VALUE(2),	
	LONG_VALUE(3),	
	SHORT_VALUE(4),	
	DOUBLE_VALUE(5),	
	DECIMAL_VALUE(6),	
	SINGLE_VALUE(7),	
	DATE_TIME_VALUE(8),	
	DATE_TIME_OFFSET_VALUE(9),	
	BYTE_VALUE(10),	
	OBJECT_VALUE(11);	

	
	private int _value;

	private DataSourceSchemaPropertyType(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Looks up a constant by its code, beside the built-in valueOf(String); any value outside 0 to
	 * 11 returns null rather than throwing.
	 */
	public static DataSourceSchemaPropertyType valueOf(int value)
	{
		switch (value)
		{
		case 0:
			return STRING_VALUE;
		case 1:
			return INT_VALUE;
		case 2:
			return BOOLEAN_VALUE;
		case 3:
			return LONG_VALUE;
		case 4:
			return SHORT_VALUE;
		case 5:
			return DOUBLE_VALUE;
		case 6:
			return DECIMAL_VALUE;
		case 7:
			return SINGLE_VALUE;
		case 8:
			return DATE_TIME_VALUE;
		case 9:
			return DATE_TIME_OFFSET_VALUE;
		case 10:
			return BYTE_VALUE;
		case 11:
			return OBJECT_VALUE;
		}
		return null;
	}
}
