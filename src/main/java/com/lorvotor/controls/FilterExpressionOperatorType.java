package com.lorvotor.controls;

/**
 * Specifies the link between the right side operand and the left side operand (if present) for a filter expression 
 * that represents an operation on the right operand.
 * 
 */
public enum FilterExpressionOperatorType
{
	/**
	 * Specifies no operator.
	 */
	NONE(0),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; eq &lt;right-operand&gt; expression
	 */
	EQUAL(1),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; ne &lt;right-operand&gt; expression.
	 */
	NOT_EQUAL(2),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; gt &lt;right-operand&gt; expression.
	 */
	GREATER_THAN(3),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; ge &lt;right-operand&gt; expression.
	 */
	GREATER_THAN_OR_EQUAL(4),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; lt &lt;right-operand&gt; expression.
	 */
	LESS_THAN(5),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; le &lt;right-operand&gt; expression.
	 */
	LESS_THAN_OR_EQUAL(6),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; and &lt;right-operand&gt; expression.
	 */
	AND(7),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; or &lt;right-operand&gt; expression.
	 */
	OR(8),
	
	/**
	 * Corresponds to the $filter=not &lt;right-operand&gt; expression.
	 */
	NOT(9),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; add &lt;right-operand&gt; expression.
	 */
	ADD(10),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; sub &lt;right-operand&gt; expression.
	 */
	SUBTRACT(11),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; mul &lt;right-operand&gt; expression.
	 */
	MULTIPLY(12),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; div &lt;right-operand&gt; expression.
	 */
	DIVIDE(13),
	
	/**
	 * Corresponds to the $filter=&lt;left-operand&gt; mod &lt;right-operand&gt; expression.
	 */
	MODULO(14),
	
	/**
	 * Indicates simple grouping of statements.
	 */
	GROUPING(15);	
	
	// region Constructor
	
	private int _value;
	
	/**
	 * The values are fixed explicitly. NONE is 0, and GROUPING is 15 even though it has no query
	 * keyword.
	 */
	private FilterExpressionOperatorType( int value ) 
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
	 * Any number outside 0 to 15 gives null rather than throwing. The cases must match the
	 * constructor values.
	 */
	public static FilterExpressionOperatorType valueOf( int value )
	{
		switch ( value )
		{
			case 0: return FilterExpressionOperatorType.NONE;
			case 1: return FilterExpressionOperatorType.EQUAL;
			case 2: return FilterExpressionOperatorType.NOT_EQUAL;
			case 3: return FilterExpressionOperatorType.GREATER_THAN;
			case 4: return FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL;
			case 5: return FilterExpressionOperatorType.LESS_THAN;
			case 6: return FilterExpressionOperatorType.LESS_THAN_OR_EQUAL;
			case 7: return FilterExpressionOperatorType.AND;
			case 8: return FilterExpressionOperatorType.OR;
			case 9: return FilterExpressionOperatorType.NOT;
			case 10: return FilterExpressionOperatorType.ADD;
			case 11: return FilterExpressionOperatorType.SUBTRACT;
			case 12: return FilterExpressionOperatorType.MULTIPLY;
			case 13: return FilterExpressionOperatorType.DIVIDE;
			case 14: return FilterExpressionOperatorType.MODULO;
			case 15: return FilterExpressionOperatorType.GROUPING;
			default: return null;
		}
	}
	
	// endregion
}
