package com.lorvotor.controls;

/**
 * Specifies the type of function for a {@link FilterExpression}.
 * 
 */
public enum FilterExpressionFunctionType
{
	/**
	 * Corresponds to the $filter=contains(string, substring) function
	 */
	CONTAINS(0),
	
	/**
	 * Corresponds to the $filter=endswith(string, suffix) function
	 */
	ENDS_WITH(1),
	
	/**
	 * Corresponds to the $filter=startswith(string, prefix) function
	 */
	STARTS_WITH(2),

	/**
	 * Corresponds to the $filter=length(string) function
	 */
	LENGTH(3),
	
	/**
	 * Corresponds to the $filter=indexof(string, substring) function
	 */
	INDEX_OF(4),

	/**
	 * Corresponds to the $filter=replace(string, find, replace) function
	 */
	REPLACE(5),

	/**
	 * Corresponds to the $filter=substring(string, pos, length) function
	 */
	SUBSTRING(6),

	/**
	 * Corresponds to the $filter=tolower(string) function
	 */
	TO_LOWER(7),
	
	/**
	 * Corresponds to the $filter=toupper(string) function
	 */
	TO_UPPER(8),
	
	/**
	 * Corresponds to the $filter=trim(string) function
	 */
	TRIM(9),	

	/**
	 * Corresponds to the $filter=concat(string1, string2) function
	 */
	CONCAT(10),

	/**
	 * Corresponds to the $filter=day(datetime) function
	 */
	DAY(11),

	/**
	 * Corresponds to the $filter=hour(datetime) function
	 */
	HOUR(12),

	/**
	 * Corresponds to the $filter=minute(datetime) function
	 */
	MINUTE(13),
	
	/**
	 * Corresponds to the $filter=month(datetime) function
	 */
	MONTH(14),
	
	/**
	 * Corresponds to the $filter=second(datetime) function
	 */
	SECOND(15),
	
	/**
	 * Corresponds to the $filter=year(datetime) function
	 */
	YEAR(16),
	
	/**
	 * Corresponds to the $filter=round(numeric) function
	 */
	ROUND(17),
	
	/**
	 * Corresponds to the $filter=floor(numeric) function
	 */
	FLOOR(18),
	
	/**
	 * Corresponds to the $filter=ceiling(numeric) function
	 */
	CEILING(19),
	
	/**
	 * Corresponds to the $filter=date(datetime) function
	 */
	DATE(20),
	
	/**
	 * Corresponds to the $filter=time(datetime) function
	 */
	TIME(21),
	
	/**
	 * Specifies the now() function.
	 */
	NOW(22),
	
	/**
	 * Specifies the isof() function.
	 */
	IS_OF(23),
	
	/**
	 * Specifies the cast() function.
	 */
	CAST(24);
	
	// region Constructor
	
	private int _value;
	
	/**
	 * Each numeric value is fixed explicitly and does not depend on declaration order. Reordering
	 * the constants keeps getValue() stable.
	 */
	private FilterExpressionFunctionType( int value ) 
	{		
		_value = value;
	}
	
	// endregion
	
	// region Methods
	
	public int getValue( )
	{
		return _value;
	}
	
	/**
	 * This overload sits beside the String valueOf that every enum has. Any number outside 0 to 24
	 * gives null, so callers must check.
	 */
	public static FilterExpressionFunctionType valueOf( int value )
	{
		switch ( value )
		{
			// Every case must match the number in the matching constant's constructor. A new
			// constant needs a case here too, or it maps back to null.
			case 0: return FilterExpressionFunctionType.CONTAINS;
			case 1: return FilterExpressionFunctionType.ENDS_WITH;
			case 2: return FilterExpressionFunctionType.STARTS_WITH;
			case 3: return FilterExpressionFunctionType.LENGTH;
			case 4: return FilterExpressionFunctionType.INDEX_OF;
			case 5: return FilterExpressionFunctionType.REPLACE;
			case 6: return FilterExpressionFunctionType.SUBSTRING;
			case 7: return FilterExpressionFunctionType.TO_LOWER;
			case 8: return FilterExpressionFunctionType.TO_UPPER;
			case 9: return FilterExpressionFunctionType.TRIM;
			case 10: return FilterExpressionFunctionType.CONCAT;
			case 11: return FilterExpressionFunctionType.DAY;
			case 12: return FilterExpressionFunctionType.HOUR;
			case 13: return FilterExpressionFunctionType.MINUTE;
			case 14: return FilterExpressionFunctionType.MONTH;
			case 15: return FilterExpressionFunctionType.SECOND;
			case 16: return FilterExpressionFunctionType.YEAR;
			case 17: return FilterExpressionFunctionType.ROUND;
			case 18: return FilterExpressionFunctionType.FLOOR;
			case 19: return FilterExpressionFunctionType.CEILING;
			case 20: return FilterExpressionFunctionType.DATE;
			case 21: return FilterExpressionFunctionType.TIME;
			case 22: return FilterExpressionFunctionType.NOW;
			case 23: return FilterExpressionFunctionType.IS_OF;
			case 24: return FilterExpressionFunctionType.CAST;
			default: return null;
		}
	}
	
	// endregion
}
