package com.lorvotor.controls;

/**
 * Represents an expression used for filtering a data source.
 * 
 */
public abstract class FilterExpression
{
	/**
	 * Starts false and changes only through updateBooleanReturn(). Until a subclass calls that,
	 * toBoolean() always goes through Convert.toBoolean rather than the direct cast.
	 */
	private boolean _hasBooleanReturn = false;
	
	/**
	 * Creates an operation expression using a property reference on the left-hand side of the operation and a literal value on the right-hand side.
	 * 
	 * @param propertyReferenceName The name of a property in the {@link DataSourceSchema} to use as the left-hand operand.
	 * @param type The {@link FilterExpressionOperatorType} relating the operands.
	 * @param rightLiteral The literal value to use as the right-hand side operand.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public static OperationFilterExpression operation( String propertyReferenceName, FilterExpressionOperatorType type, Object rightLiteral )
	{
		// A String on the left is read as a property name only when the right side is not
		// statically a FilterExpression. With an expression on the right, overload resolution
		// picks the leftLiteral overload instead.
		return new OperationFilterExpression( propertyReferenceName, type, rightLiteral );
	}
	
	/**
	 * Creates an operation expression.
	 * 
	 * @param leftExpression The expression to use as the left-hand side operand.
	 * @param type The {@link FilterExpressionOperatorType} relating the operands.
	 * @param rightExpression The expression to use as the right-hand side operand.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public static OperationFilterExpression operation( FilterExpression leftExpression, FilterExpressionOperatorType type, FilterExpression rightExpression )
	{
		// A bare null on the right binds here, because this overload is more specific than the
		// Object one. group() and not() rely on that to leave the right operand null.
		return new OperationFilterExpression( leftExpression, type, rightExpression );
	}
	
	/**
	 * Creates an operation expression using a string value on the left-hand side of the operation and an expression on the right-hand side.
	 * 
	 * @param leftLiteral The string value to use as the left-hand side operand.
	 * @param type The {@link FilterExpressionOperatorType} relating the operands.
	 * @param rightExpression The expression to use as the right-hand side operand.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public static OperationFilterExpression operation( String leftLiteral, FilterExpressionOperatorType type, FilterExpression rightExpression )
	{
		// The string is passed as a left literal, not as a property name. For example,
		// operation("Name", EQUAL, literal(1)) lands here, while operation("Name", EQUAL, 1) lands
		// on the property-reference overload.
		return new OperationFilterExpression( leftLiteral, type, rightExpression );
	}
	
	/**
	 * Creates an operation expression using an expression on the left-hand side of the operation and a literal value on the right-hand side.
	 * 
	 * @param leftExpression The expression to use as the left-hand side operand.
	 * @param type The {@link FilterExpressionOperatorType} relating the operands.
	 * @param rightLiteral The literal value to use as the right-hand side operand.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public static OperationFilterExpression operation( FilterExpression leftExpression, FilterExpressionOperatorType type, Object rightLiteral )
	{
		// The right value is handed over as given. Only the fluent Object overloads below wrap it
		// in literal() first.
		return new OperationFilterExpression( leftExpression, type, rightLiteral );
	}
	
	/**
	 * Creates a function expression.
	 * 
	 * @param type The {@link FilterExpressionFunctionType} to use.
	 * @param _paramList The function arguments.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public static FunctionFilterExpression function( FilterExpressionFunctionType type, FilterExpression ... _paramList )
	{
		// The arguments keep the order given, and the receiver comes first in every fluent call
		// below. now() passes none, so it sends an empty array, never null.
		return new FunctionFilterExpression( type, _paramList );
	}
	
	/**
	 * Updates whether the expression has a boolean return value.
	 */
	protected void updateBooleanReturn( )
	{
		// The result is cached and read by toBoolean(). A subclass must call this after its
		// operands or arguments are set, and again whenever they change, or match() uses a stale
		// answer.
		_hasBooleanReturn = this.resolveHasBooleanReturn( );
	}
	
	/**
	 * Creates a property reference.
	 * 
	 * @param propertyReferenceName The name of a property in the {@link DataSourceSchema} to use.
	 * @return A {@link PropertyReferenceFilterExpression} property reference expression.
	 */
	public static PropertyReferenceFilterExpression property( String propertyReferenceName )
	{
		// A null name gives back null, not an expression. Chaining a fluent call onto the result
		// then throws NullPointerException.
		if ( propertyReferenceName == null )
		{
			return null;
		} 
		else 
		{
			PropertyReferenceFilterExpression expr = new PropertyReferenceFilterExpression( );
			// The name is stored as given. Nothing here checks it against a schema.
			expr.setPropertyReference( propertyReferenceName );
			
			return expr;
		}
	}
	
	/**
	 * Creates a null literal.
	 * 
	 * @return A {@link LiteralFilterExpression} literal filter expression.
	 */
	public static LiteralFilterExpression nullLiteral( )
	{
		// Uses the no-argument constructor rather than literal(null). The two go through different
		// LiteralFilterExpression constructors.
		return new LiteralFilterExpression( );
	}
	
	/**
	 * Creates a literal.
	 * 
	 * @param value A value to use as a literal.
	 * @return A {@link LiteralFilterExpression} literal filter expression.
	 */
	public static LiteralFilterExpression literal( Object value )
	{
		return new LiteralFilterExpression( value );
	}
	
	/**
	 * Creates an unquoted literal. This type of literal should be used as 
	 * identifiers such as property names which are expressed as strings 
	 * but do not deal with using functions to read schema information.
	 * 
	 * @param value A value to use as an unquoted literal.
	 * @return A {@link LiteralFilterExpression} literal filter expression.
	 */
	public static LiteralFilterExpression unquotedLiteral( String value )
	{
		// The true flag is the only difference from literal(String). It marks the value as
		// unquoted.
		return new LiteralFilterExpression( value, true );
	}
	
	/**  
	 * Evaluates an item and compares it to the expression to determine
	 * if the item should continue to pass through the filter list.  
	 * 
	 * @param item The data item to filter.
	 * @param dataSourceDataProvider The {@link DataSourceDataProvider} that wraps the data source.
	 * @param schema The {@link DataSourceSchema} for the data item.
	 * @return True if filtering passes.
	 */
	public boolean match( Object item, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema )
	{		
		// The flag used is this expression's own _hasBooleanReturn, so match() on the root decides
		// how the whole tree's result becomes a boolean.
		return toBoolean( this.evaluate(item, dataSourceDataProvider, schema ), dataSourceDataProvider, schema );
	}
	
	/**
	 * Converts the result of an evaluation to a boolean to facilitate comparisions of AND, OR and NOT statements
	 * @param value The value of the expression evaluation
	 * @param dataSourceDataProvider The {@link DataSourceDataProvider} that wraps the data source.
	 * @param schema The {@link DataSourceSchema} for the data item.
	 * @return The boolean value of the evaluation result.
	 */
	public boolean toBoolean( Object value, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema )
	{
		// When the flag is set, evaluate() must return a non-null Boolean. A null fails on
		// unboxing, and any other type fails the cast.
		if ( !_hasBooleanReturn )
			return coerceBoolean( value, dataSourceDataProvider, schema );
		else
			return (Boolean)value;
	}

	/**
	 * All coercion is left to Convert.toBoolean. The provider and schema are not consulted.
	 */
	private boolean coerceBoolean(Object value, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema) {
		// Without an explicit boolean return, the value is converted.
		return Convert.toBoolean( value );
	}
	
	// region Fluent Interface
	
	/**
	 * Groups an expression.
	 * 
	 * @return A {@link FilterExpression} grouping expression.
	 */
	public FilterExpression group()
	{		
		// The null right side binds to the two-expression overload, so the result is a GROUPING
		// operation whose only operand is this expression on the left.
		return FilterExpression.operation(this, FilterExpressionOperatorType.GROUPING, null );
	}
	
	/**
	 * Creates a logical AND expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression and( FilterExpression expr )
	{
		// This expression becomes the left operand. Chaining a.and(b).or(c) nests to the left as
		// ((a and b) or c), unless group() is used.
		return FilterExpression.operation(this, FilterExpressionOperatorType.AND, expr );
	}
	
	/**
	 * Creates a logical OR expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression or( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.OR, expr );
	}
	
	/**
	 * Creates a logical NOT expression.
	 * 
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression not()
	{
		// The operand goes on the left and the right stays null. The visitor skips the null side.
		return FilterExpression.operation(this, FilterExpressionOperatorType.NOT, null );
	}
		
	/**
	 * Creates an addition expression.
	 * 
	 * @param expr The expression to add.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression add( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.ADD, expr );
	}
	
	/**
	 * Creates an addition expression.
	 * 
	 * @param val The literal value to add.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression add( Object val )
	{
		// Any argument whose static type is Object is wrapped as a literal, even if it is an
		// expression at runtime. A bare null picks add(FilterExpression) instead and leaves the
		// right operand null.
		return FilterExpression.operation(this, FilterExpressionOperatorType.ADD, literal(val) );
	}
	
	/**
	 * Creates an addition expression.
	 * 
	 * @param expr The expression to add.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression plus( FilterExpression expr )
	{
		// Same as add(FilterExpression); only the name differs.
		return FilterExpression.operation(this, FilterExpressionOperatorType.ADD, expr );
	}
	
	/**
	 * Creates an addition expression.
	 * 
	 * @param val The literal value to add.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression plus( Object val )
	{
		// Same as add(Object).
		return FilterExpression.operation(this, FilterExpressionOperatorType.ADD, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a division expression.
	 * 
	 * @param expr The expression to divide.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression divide( FilterExpression expr )
	{
		// This expression is the dividend and the argument is the divisor. x.divide(y) means x div
		// y.
		return FilterExpression.operation(this, FilterExpressionOperatorType.DIVIDE, expr );
	}
	
	/**
	 * Creates a division expression.
	 * 
	 * @param val The literal value to divide.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression divide( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.DIVIDE, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a division expression.
	 * 
	 * @param expr The expression to divide.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression dividedBy( FilterExpression expr )
	{
		// Same as divide(FilterExpression).
		return FilterExpression.operation(this, FilterExpressionOperatorType.DIVIDE, expr );
	}
	
	/**
	 * Creates a division expression.
	 * 
	 * @param val The literal value to divide.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression dividedBy( Object val )
	{
		// Same as divide(Object).
		return FilterExpression.operation(this, FilterExpressionOperatorType.DIVIDE, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates an equals-compare expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isEqualTo( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.EQUAL, expr );
	}
	
	/**
	 * Creates an equals-compare expression.
	 * 
	 * @param val The literal value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isEqualTo( Object val )
	{
		// isEqualTo(null) binds to the FilterExpression overload, so the right operand is a null
		// reference rather than a literal. nullLiteral() gives an explicit null literal.
		return FilterExpression.operation(this, FilterExpressionOperatorType.EQUAL, literal(val) );
	}
	
	/**
	 * Creates a greater-than-compare expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isGreaterThan( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.GREATER_THAN, expr );
	}
	
	/**
	 * Creates a greater-than-compare expression.
	 * 
	 * @param val The literal value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isGreaterThan( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.GREATER_THAN, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a greater-than-or-equals-compare expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isGreaterThanOrEqualTo( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL, expr );
	}
	
	/**
	 * Creates a greater-than-or-equals-compare expression.
	 * 
	 * @param val The literal value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isGreaterThanOrEqualTo( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL, literal(val) );
	}
	
	/**
	 * Creates a less-than-compare expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isLessThan( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.LESS_THAN, expr );
	}
	
	/**
	 * Creates a less-than-compare expression.
	 * 
	 * @param val The literal value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isLessThan( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.LESS_THAN, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a less-than-or-equals-compare expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isLessThanOrEqualTo( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.LESS_THAN_OR_EQUAL, expr );
	}
	
	/**
	 * Creates a less-than-or-equals-compare expression.
	 * 
	 * @param val The value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isLessThanOrEqualTo( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.LESS_THAN_OR_EQUAL, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a modulus expression.
	 * 
	 * @param expr The expression to use.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression modulo( FilterExpression expr )
	{
		// This expression is the left operand. x.modulo(3) means x mod 3.
		return FilterExpression.operation(this, FilterExpressionOperatorType.MODULO, expr );
	}
	
	/**
	 * Creates a modulus expression.
	 * 
	 * @param val The value to use.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression modulo( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.MODULO, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a multiplication expression.
	 * 
	 * @param expr The expression to multiply.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression multiply( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.MULTIPLY, expr );
	}
	
	/**
	 * Creates a multiplication expression.
	 * 
	 * @param val The value to multiply.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression multiply( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.MULTIPLY, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a multiplication expression.
	 * 
	 * @param expr The expression to multiply.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression times( FilterExpression expr )
	{
		// Same as multiply(FilterExpression).
		return FilterExpression.operation(this, FilterExpressionOperatorType.MULTIPLY, expr );
	}
	
	/**
	 * Creates a multiplication expression.
	 * 
	 * @param val The value to multiply.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression times( Object val )
	{
		// Same as multiply(Object).
		return FilterExpression.operation(this, FilterExpressionOperatorType.MULTIPLY, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a does-not-equal expression.
	 * 
	 * @param expr The expression to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isNotEqualTo( FilterExpression expr )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.NOT_EQUAL, expr );
	}
	
	/**
	 * Creates a does-not-equal expression.
	 * 
	 * @param val The value to compare.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression isNotEqualTo( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.NOT_EQUAL, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a subtraction expression.
	 * 
	 * @param expr The expression to subtract.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression subtract( FilterExpression expr )
	{
		// This expression is the minuend. x.subtract(y) means x sub y.
		return FilterExpression.operation(this, FilterExpressionOperatorType.SUBTRACT, expr );
	}
	
	/**
	 * Creates a subtraction expression.
	 * 
	 * @param val The value to subtract.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression subtract( Object val )
	{
		return FilterExpression.operation(this, FilterExpressionOperatorType.SUBTRACT, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a subtraction expression.
	 * 
	 * @param expr The expression to subtract.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression minus( FilterExpression expr )
	{
		// Same as subtract(FilterExpression).
		return FilterExpression.operation(this, FilterExpressionOperatorType.SUBTRACT, expr );
	}
	
	/**
	 * Creates a subtraction expression.
	 * 
	 * @param val The value to subtract.
	 * @return A {@link OperationFilterExpression} operation expression.
	 */
	public FilterExpression minus( Object val )
	{
		// Same as subtract(Object).
		return FilterExpression.operation(this, FilterExpressionOperatorType.SUBTRACT, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a ceiling function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression ceiling( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.CEILING, this );
	}
	
	/**
	 * Creates a concat function expression.
	 * 
	 * @param expr The expression to pass to the concat function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression concat( FilterExpression expr )
	{
		// Arguments are in the order (this, expr), so this string comes first in the result.
		return FilterExpression.function(FilterExpressionFunctionType.CONCAT, this, expr );
	}
	
	/**
	 * Creates a concat function expression.
	 * 
	 * @param val The value to pass to the concat function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression concat( String val )
	{
		return FilterExpression.function(FilterExpressionFunctionType.CONCAT, this, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a contains function expression.
	 * 
	 * @param expr The expression to pass to the contains function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression contains( FilterExpression expr )
	{
		// This expression is searched, and the argument is the text looked for.
		return FilterExpression.function(FilterExpressionFunctionType.CONTAINS, this, expr );
	}
	
	/**
	 * Creates a contains function expression.
	 * 
	 * @param val The value to pass to the contains function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression contains( String val )
	{
		return FilterExpression.function(FilterExpressionFunctionType.CONTAINS, this, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a day function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression day( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.DAY, this );
	}
	
	/**
	 * Creates an endswith function expression.
	 * 
	 * @param expr The expression to pass to the endswith function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression endsWith( FilterExpression expr )
	{
		return FilterExpression.function(FilterExpressionFunctionType.ENDS_WITH, this, expr );
	}
	
	/**
	 * Creates an endswith function expression.
	 * 
	 * @param val The value to pass to the endswith function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression endsWith( String val )
	{
		return FilterExpression.function(FilterExpressionFunctionType.ENDS_WITH, this, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a floor function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression floor( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.FLOOR, this );
	}
	
	/**
	 * Creates an hour function expression
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression hour( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.HOUR, this );
	}
	
	/**
	 * Creates an indexof function expression.
	 * 
	 * @param expr The expression to pass to the indexof function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression indexOf( FilterExpression expr )
	{
		// This expression is searched, and the argument is the text looked for.
		return FilterExpression.function(FilterExpressionFunctionType.INDEX_OF, this, expr );
	}
	
	/**
	 * Creates an indexof function expression.
	 * 
	 * @param val The value to pass to the indexof function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression indexOf( String val )
	{
		return FilterExpression.function(FilterExpressionFunctionType.INDEX_OF, this, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a length function expression
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression length( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.LENGTH, this );
	}
	
	/**
	 * Creates a minute function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression minute( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.MINUTE, this );
	}
	
	/**
	 * Creates a month function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression month( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.MONTH, this );
	}
	
	/**
	 * Creates a replace function expression.
	 * 
	 * @param expr1 The first expression to pass to the replace function.
	 * @param expr2 The second expression to pass to the replace function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression replace( FilterExpression expr1, FilterExpression expr2 )
	{
		// Arguments are in the order (this, expr1, expr2), which matches the replace(string, find,
		// replace) form on REPLACE.
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, this, expr1, expr2 );
	}
	
	/**
	 * Creates a replace function expression.
	 * 
	 * @param value1 The first value to pass to the replace function.
	 * @param expr2 The second expression to pass to the replace function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression replace( String value1, FilterExpression expr2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, this, FilterExpression.literal(value1), expr2 );
	}
	
	/**
	 * Creates a replace function expression.
	 * 
	 * @param expr1 The first expression to pass to the replace function.
	 * @param value2 The second value to pass to the replace function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression replace( FilterExpression expr1, String value2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, this, expr1, FilterExpression.literal(value2) );
	}
	
	/**
	 * Creates a replace function expression.
	 * 
	 * @param value1 The first value to pass to the replace function.
	 * @param value2 The second value to pass to the replace function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression replace( String value1, String value2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, this, FilterExpression.literal(value1), FilterExpression.literal(value2) );
	}
	
	/**
	 * Creates a round function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression round( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.ROUND, this );
	}
	
	/**
	 * Creates a second function expression
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression second( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.SECOND, this );
	}
	
	/**
	 * Creates a startswith function expression.
	 * 
	 * @param expr The expression to pass to the startswith function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression startsWith( FilterExpression expr )
	{
		return FilterExpression.function(FilterExpressionFunctionType.STARTS_WITH, this, expr );
	}
	
	/**
	 * Creates a startswith function expression.
	 * 
	 * @param val The value to pass to the startswith function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression startsWith( String val )
	{
		return FilterExpression.function(FilterExpressionFunctionType.STARTS_WITH, this, FilterExpression.literal(val) );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param expr The expression to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( FilterExpression expr )
	{
		// With one extra argument the function gets only a position, and no length is passed.
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, expr );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param value1 The value to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( int value1 )
	{
		// The int is boxed to Integer before it is wrapped as a literal.
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal(value1) );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param expr1 The first expression to pass to the substring function.
	 * @param expr2 The second expression to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( FilterExpression expr1, FilterExpression expr2 )
	{
		// Arguments are in the order (this, position, length).
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, expr1, expr2 );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param value1 The first value to pass to the substring function.
	 * @param expr2 The second expression to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( int value1, FilterExpression expr2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal(value1), expr2 );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param expr1 The first expression to pass to the substring function.
	 * @param value2 The second value to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( FilterExpression expr1, int value2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, expr1, FilterExpression.literal(value2) );
	}
	
	/**
	 * Creates a substring function expression.
	 * 
	 * @param value1 The first value to pass to the substring function.
	 * @param value2 The second value to pass to the substring function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression substring( int value1, int value2 )
	{
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, this, FilterExpression.literal(value1), FilterExpression.literal(value2) );
	}
	
	/**
	 * Creates a tolower function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression toLower( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.TO_LOWER, this );
	}
	
	/**
	 * Creates a toupper function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression toUpper( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.TO_UPPER, this );
	}
	
	/**
	 * Creates a trim function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression trim( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.TRIM, this );
	}
	
	/**
	 * Creates a year function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression year( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.YEAR, this );
	}
	
	/**
	 * Creates a date function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression date( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.DATE, this );
	}
	
	/**
	 * Creates a time function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression time( )
	{
		return FilterExpression.function(FilterExpressionFunctionType.TIME, this );
	}
	
	/**
	 * Creates a now function expression.
	 * 
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression now( )
	{
		// The receiver is not used. The function is built with no arguments at all.
		return FilterExpression.function(FilterExpressionFunctionType.NOW );
	}
	
	/**
	 * Creates an isof function expression.
	 * 
	 * @param type The {@link DataSourceSchemaPropertyType} to use as a literal for the isof function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression isOf( DataSourceSchemaPropertyType type )
	{
		// The enum constant itself is stored as the literal value.
		return FilterExpression.function(FilterExpressionFunctionType.IS_OF, this, FilterExpression.literal(type) );
	}
	
	/**
	 * Creates a cast function expression.
	 * 
	 * @param type The {@link DataSourceSchemaPropertyType} to use as a literal for the cast function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression cast( DataSourceSchemaPropertyType type )
	{
		return FilterExpression.function(FilterExpressionFunctionType.CAST, this, FilterExpression.literal(type) );
	}
	
	/**
	 * Creates an isof function expression.
	 * 
	 * @param type A string representing the {@link DataSourceSchemaPropertyType} to use as a literal for the isof function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression isOf( String type )
	{
		// The type name is stored as a string literal. It is not converted to a
		// DataSourceSchemaPropertyType here.
		return FilterExpression.function(FilterExpressionFunctionType.IS_OF, this, FilterExpression.literal(type) );
	}
	
	/**
	 * Creates a cast function expression.
	 * 
	 * @param type A string representing the {@link DataSourceSchemaPropertyType} to use as a literal for the cast function.
	 * @return A {@link FunctionFilterExpression} function expression.
	 */
	public FilterExpression cast( String type )
	{
		return FilterExpression.function(FilterExpressionFunctionType.CAST, this, FilterExpression.literal(type) );
	}
	
	// region ExpressionTreeVisitor
	
	/**
	 * Merely evaluates the filter expression against the item.
	 * 
	 * @param item The data item to filter.
	 * @param dataSourceDataProvider The {@link DataSourceDataProvider} that wraps the data source.
	 * @param schema The {@link DataSourceSchema} for the data item.
	 * @return An object result of the evaluation.
	 */
	public abstract Object evaluate( Object item, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema );
	
	// endregion
	
	// region Properties
	
	/**
	 * Gets a value indicating if the FilterExpression is a {@link FunctionFilterExpression}.
	 * @return False by default
	 */
	public boolean getIsFunction( )
	{
		// Subclasses override exactly one of these kind checks to return true.
		// FilterExpressionVisitor casts based on them, so a true here must match the actual
		// subclass.
		return false;
	}
	
	/**
	 * Gets a value indicating if the FilterExpression is a {@link LiteralFilterExpression}.
	 * @return False by default
	 */
	public boolean getIsLiteral( )
	{
		return false;
	}
	
	/**
	 * Gets a value indicating if the literal expression is null.
	 * @return False by default
	 */
	public boolean getIsNull( )
	{
		// Only a literal can report true here. This is separate from getIsLiteral().
		return false;
	}
	
	/**
	 * Gets a value indicating if the FilterExpression is a {@link OperationFilterExpression}.
	 * @return False by default
	 */
	public boolean getIsOperation( )
	{
		return false;
	}
	
	/**
	 * Gets a value indicating if the FilterExpression is a {@link PropertyReferenceFilterExpression}.
	 * @return False by default
	 */
	public boolean getIsPropertyReference( )
	{
		return false;
	}
	
	/**
	 * Gets a value indicating if the expression returns a boolean value
	 * @return A value indicating if the expression returns a boolean value
	 */
	protected abstract boolean resolveHasBooleanReturn( );
	
	// endregion
}
