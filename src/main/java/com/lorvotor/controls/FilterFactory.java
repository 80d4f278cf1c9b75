package com.lorvotor.controls;

/**  
	The helper class used to build filter expressions. The build method accepts a callback whose parameter is this class, but can be named anything; we will call it the factory.
	
	This class also serves as documentation on the various built-in functions that are available.
*/
public class FilterFactory
{
	/**
	 * Shared factory handed to every build callback. It is created on first request, and then the
	 * same instance is reused.
	 */
	private static FilterFactory _instance = null;
	/**
	 * Returns the shared factory, creating it on the first call. The factory holds no state of its
	 * own, so handing every callback the same instance is enough.
	 */
	public static FilterFactory getInstance()
	{
		if (_instance == null)
			_instance = new FilterFactory();
		return _instance;
	}
	
	/**
	 * Runs the callback against the shared factory and returns the callback's expression
	 * unchanged. A null from the callback comes back as null.
	 */
	public static FilterExpression build(DataSourceFilterBuilderBuildCallback callback)
	{
		FilterExpression __retVal = null;
		__retVal = callback.invoke(getInstance());
		return __retVal;
	}
	
	/**  
		Function used to list a parameter in terms of a member. All literals in this class implicitly return a FilterExpression and therefore don't need to be wrapped with this function.
		
		@param name		The member that the parameter points at.
		@return The resulting filter expression.
	*/
	public FilterExpression property(String name)
	{
		// The member name is passed through as given. Nothing here checks that such a member
		// exists.
		return FilterExpression.property(name);
	}
	
	/**  
		Used to define an expression as a literal, value. All functions in this class implicitly return a FilterExpression object and therefore don't need to be wrapped by this function.
		
		@param value		The value to serialize as a literal.
		@return The resulting filter expression.
	*/
	public FilterExpression literal(Object value)
	{
		// Accepts any object. The int and String overloads below box or wrap their raw arguments
		// through this same call.
		return FilterExpression.literal(value);
	}
	
	/**  
		Groups an expression using parenthesis.
		
		@param left		The expression to group.
		@return The resulting filter expression.
	*/
	public FilterExpression group(FilterExpression left)
	{
		// Grouping is unary, so the right operand is null. The grouped expression is kept as a
		// single node, so it stays together when combined with other operations.
		return FilterExpression.operation(left, FilterExpressionOperatorType.GROUPING, null);
	}
	
	/**  
		Represents a logical AND operation.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The logical AND of the subexpressions.
	*/
	public FilterExpression and(FilterExpression left, FilterExpression right)
	{
		// Operands keep the order given: and(a, b) records a as left and b as right.
		return FilterExpression.operation(left, FilterExpressionOperatorType.AND, right);
	}

	/**  
		Represents a logical OR operation.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The logical OR of the subexpressions.
	*/
	public FilterExpression or(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.OR, right);
	}
	
	/**  
		Represents a logical NOT operation.
		
		@param left		The parameter for the operation.
		@return The logical NOT of the subexpression.
	*/
	public FilterExpression not(FilterExpression left)
	{
		// NOT takes a single operand. As with grouping, the right side is null.
		return FilterExpression.operation(left, FilterExpressionOperatorType.NOT, null);
	}

	/**  
		Represents addition.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The addition of the subexpressions.
	*/
	public FilterExpression add(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.ADD, right);
	}

	/**  
		Represents division.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The division of the subexpressions.
	*/
	public FilterExpression divide(FilterExpression left, FilterExpression right)
	{
		// Order matters: divide(a, b) is a over b. A zero divisor is not checked here, because
		// this only records the operation.
		return FilterExpression.operation(left, FilterExpressionOperatorType.DIVIDE, right);
	}

	/**  
		Represents equality to.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The equality check.
	*/
	public FilterExpression equal(FilterExpression left, FilterExpression right)
	{
		// Builds an EQUAL node in the expression tree. This does not compare the two expressions
		// in Java.
		return FilterExpression.operation(left, FilterExpressionOperatorType.EQUAL, right);
	}

	/**  
		Represents greater than.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The greater than check.
	*/
	public FilterExpression greaterThan(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.GREATER_THAN, right);
	}

	/**  
		Represents greater than or equal to.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The greater than or equal to check.
	*/
	public FilterExpression greaterThanOrEqual(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.GREATER_THAN_OR_EQUAL, right);
	}

	/**  
		Represents less than.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The less than check.
	*/
	public FilterExpression lessThan(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.LESS_THAN, right);
	}

	/**  
		Represents less than or equal to.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The less than or equal to check.
	*/
	public FilterExpression lessThanOrEqual(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.LESS_THAN_OR_EQUAL, right);
	}

	/**  
		Represents modulus.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The modulus of the subexpressions.
	*/
	public FilterExpression modulus(FilterExpression left, FilterExpression right)
	{
		// Maps to the MODULO operator type. Operands keep the order given, so modulus(a, b) is a
		// mod b.
		return FilterExpression.operation(left, FilterExpressionOperatorType.MODULO, right);
	}

	/**  
		Represents multiplication.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The multiplication of the subexpressions.
	*/
	public FilterExpression multiply(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.MULTIPLY, right);
	}

	/**  
		Represents a not equal to operation.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The not equal check.
	*/
	public FilterExpression notEqual(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.operation(left, FilterExpressionOperatorType.NOT_EQUAL, right);
	}

	/**  
		Represents subtraction.
		
		@param left		A parameter for the operation.
		@param right		A parameter for the operation.
		@return The subtraction of the subexpressions.
	*/
	public FilterExpression subtract(FilterExpression left, FilterExpression right)
	{
		// Order matters: subtract(a, b) is a minus b.
		return FilterExpression.operation(left, FilterExpressionOperatorType.SUBTRACT, right);
	}

	/**  
		Returns the smallest integer value that is greater than or equal to a specified double-precision floating-point number.
		
		@param left		A value used to calculate the ceiling.
		@return The smallest integer that is greater than or equal to the specified double.
	*/
	public FilterExpression ceiling(FilterExpression left)
	{
		// Function nodes take a variable number of arguments. Single-argument functions like this
		// one pass only left.
		return FilterExpression.function(FilterExpressionFunctionType.CEILING, left);
	}

	/**  
		Concatenates two strings.
		
		@param left		The first string.
		@param right		The second string.
		@return The concatenated string.
	*/
	public FilterExpression concat(FilterExpression left, FilterExpression right)
	{
		// Both arguments are passed in order, so concat(a, b) puts a before b.
		return FilterExpression.function(FilterExpressionFunctionType.CONCAT, left, right);
	}
	
	/**  
		Concatenates two strings.
		
		@param left		The first string.
		@param right		The second string.
		@return	The concatenated string.
	*/
	public FilterExpression concat(FilterExpression left, String right)
	{
		// The raw string is wrapped as a literal so callers can write concat(property("Name"),
		// "x") without calling literal themselves. The other String overloads follow the same
		// pattern.
		return FilterExpression.function(FilterExpressionFunctionType.CONCAT, left, FilterExpression.literal(right));
	}

	/**  
		Returns a value indicating whether the specified String object occurs within a provided String.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return	A value indicating whether the specified String object occurs within a provided String.
	*/
	public FilterExpression contains(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.CONTAINS, left, right);
	}
	
	/**  
		Returns a value indicating whether the specified String object occurs within a provided String.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return	A value indicating whether the specified String object occurs within a provided String.
	*/
	public FilterExpression contains(FilterExpression left, String right)
	{
		// The search text becomes a literal; the subject stays an expression, so
		// contains(property("Name"), "abc") tests the member value.
		return FilterExpression.function(FilterExpressionFunctionType.CONTAINS, left, FilterExpression.literal(right));
	}

	/**  
		Returns the day component of the specified date, represented as a number between 1 and 31.
		
		@param left		The date to get the day value.
		@return The day of the date value.
	*/
	public FilterExpression day(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.DAY, left);
	}

	/**  
		Returns a value indicating whether the end of this string instance matches a specified string
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return A value indicating whether the end of this string instance matches a specified string.
	*/
	public FilterExpression endsWith(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.ENDS_WITH, left, right);
	}
	
	/**  
		Returns a value indicating whether the end of this string instance matches a specified string
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return A value indicating whether the end of this string instance matches a specified string.
	*/
	public FilterExpression endsWith(FilterExpression left, String right)
	{
		// The suffix is wrapped as a literal; the subject expression is unchanged.
		return FilterExpression.function(FilterExpressionFunctionType.ENDS_WITH, left, FilterExpression.literal(right));
	}

	/**  
		Returns the largest integer less than or equal to the specified double-precision floating-point number.
		
		@param left		A value used to calculate the floor.
		@return The largest integer that is less than or equal to a value.
	*/
	public FilterExpression floor(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.FLOOR, left);
	}

	/**  
		Returns the hour component of the value that the specified data time value represents.
		
		@param left		The date to get the hour value.
		@return The hour of the date value.
	*/
	public FilterExpression hour(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.HOUR, left);
	}

	/**  
		Returns the index of the first occurrence of a specified String within a provided String instance.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return The index of the first occurrence of a specified string within a provided string instance.
	*/
	public FilterExpression indexOf(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.INDEX_OF, left, right);
	}
	
	/**  
		Returns the index of the first occurrence of a specified String within a provided String instance.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return The index of the first occurrence of a specified string within a provided string instance.
	*/
	public FilterExpression indexOf(FilterExpression left, String right)
	{
		// The search text is wrapped as a literal. The subject is still the first argument.
		return FilterExpression.function(FilterExpressionFunctionType.INDEX_OF, left, FilterExpression.literal(right));
	}

	/**  
		Returns the length of a string.
		
		@param left		The subject string where patterns will be matched.
		@return The length of the supplied string.
	*/
	public FilterExpression length(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.LENGTH, left);
	}

	/**  
		Returns the minute component of the value that the specified data time value represents.
		
		@param left		The date to get the minute value.
		@return The minute of the date value.
	*/
	public FilterExpression minute(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.MINUTE, left);
	}

	/**  
		Returns the month component of the value that the specified data time value represents.
		
		@param left		The date to get the month value.
		@return The month of the date value.
	*/
	public FilterExpression month(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.MONTH, left);
	}

	/**  
		Replaces occurrences of a string within a string with a replacement string.
		
		@param left		The subject string where characters will be replaced.
		@param middle		The string to replace.
		@param right		The replacement string.
		@return A new string where occurrences of middle are replaced with right.
	*/
	public FilterExpression replace(FilterExpression left, FilterExpression middle, FilterExpression right)
	{
		// Argument order is subject, search text, replacement. All four overloads keep that order
		// and differ only in which arguments are wrapped as literals.
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, left, middle, right);
	}

	/**  
		Replaces occurrences of a string within a string with a replacement string.
		
		@param left		The subject string where characters will be replaced.
		@param middle		The string to replace.
		@param right		The replacement string.
		@return A new string where occurrences of middle are replaced with right.
	*/
	public FilterExpression replace(FilterExpression left, String middle, FilterExpression right)
	{
		// Only the search text is a raw string here; the replacement stays an expression.
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, left, FilterExpression.literal(middle), right);
	}

	/**  
		Replaces occurrences of a string within a string with a replacement string.
		
		@param left		The subject string where characters will be replaced.
		@param middle		The string to replace.
		@param right		The replacement string.
		@return A new string where occurrences of middle are replaced with right.
	*/
	public FilterExpression replace(FilterExpression left, FilterExpression middle, String right)
	{
		// Only the replacement is a raw string here; the search text stays an expression.
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, left, middle, FilterExpression.literal(right));
	}

	/**  
		Replaces occurrences of a string within a string with a replacement string.
		
		@param left		The subject string where characters will be replaced.
		@param middle		The string to replace.
		@param right		The replacement string.
		@return A new string where occurrences of middle are replaced with right.
	*/
	public FilterExpression replace(FilterExpression left, String middle, String right)
	{
		// Both search text and replacement are wrapped as literals, e.g. replace(p, "a", "b")
		// yields REPLACE(p, literal "a", literal "b").
		return FilterExpression.function(FilterExpressionFunctionType.REPLACE, left, FilterExpression.literal(middle), FilterExpression.literal(right));
	}

	/**  
		Rounds a number.
		
		@param left		The value to round.
		@return The rounded value.
	*/
	public FilterExpression round(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.ROUND, left);
	}

	/**  
		Returns the second component of the value that the specified data time value represents.
		
		@param left		The date to get the second value.
		@return The second of the date value.
	*/
	public FilterExpression second(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.SECOND, left);
	}

	/**  
		Returns a value that indicates whether this string starts with a specified string.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return A value that indicates whether this string starts with a specified string.
	*/
	public FilterExpression startsWith(FilterExpression left, FilterExpression right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.STARTS_WITH, left, right);
	}
	
	/**  
		Returns a value that indicates whether this string starts with a specified string.
		
		@param left		The subject string where patterns will be matched.
		@param right		The string to match against.
		@return A value that indicates whether this string starts with a specified string.
	*/
	public FilterExpression startsWith(FilterExpression left, String right)
	{
		// The prefix is wrapped as a literal; the subject expression is unchanged.
		return FilterExpression.function(FilterExpressionFunctionType.STARTS_WITH, left, FilterExpression.literal(right));
	}

	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, FilterExpression middle)
	{
		// The two-argument form passes only an offset. The three-argument forms below add a length
		// as the third argument.
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, middle);
	}
	
	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, int middle)
	{
		// The int offset is boxed and wrapped as a literal, e.g. substring(p, 2) yields
		// SUBSTRING(p, literal 2).
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, FilterExpression.literal(middle));
	}

	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@param right		The length index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, FilterExpression middle, FilterExpression right)
	{
		// The argument order is subject, offset, length. Each int overload wraps only its int
		// arguments as literals, keeping that order.
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, middle, right);
	}
	
	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@param right		The length index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, int middle, FilterExpression right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, FilterExpression.literal(middle), right);
	}

	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@param right		The length index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, FilterExpression middle, int right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, middle, FilterExpression.literal(right));
	}
	
	/**  
		Returns a substring of a string.
		
		@param left		The string to get the content from.
		@param middle		The offset index.
		@param right		The length index.
		@return The substring retrieved from the subject string.
	*/
	public FilterExpression substring(FilterExpression left, int middle, int right)
	{
		// Both numbers are wrapped, e.g. substring(p, 2, 3) yields SUBSTRING(p, literal 2, literal
		// 3).
		return FilterExpression.function(FilterExpressionFunctionType.SUBSTRING, left, FilterExpression.literal(middle), FilterExpression.literal(right));
	}

	/**  
		Converts all uppercase letters in a string to lowercase.
		
		@param left		The subject string where characters will be converted.
		@return The string where all uppercase letters are now lowercase.
	*/
	public FilterExpression toLower(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.TO_LOWER, left);
	}

	/**  
		Converts all lowercase letters in a string to uppercase.
		
		@param left		The subject string where characters will be converted.
		@return The string where all lowercase letters are now uppercase.
	*/
	public FilterExpression toUpper(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.TO_UPPER, left);
	}

	/**  
		Removes all whitespace characters from a string.
		
		@param left		The string to trim.
		@return The trimmed string.
	*/
	public FilterExpression trim(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.TRIM, left);
	}

	/**  
		Returns the year component of the value that the specified data time value represents.
		
		@param left		The date to get the year value.
		@return The year of the date value.
	*/
	public FilterExpression year(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.YEAR, left);
	}

	/**  
		Returns the date component of the value that the specified data time value represents.
		
		@param left		The date to get the date value.
		@return The date of the date value.
	*/
	public FilterExpression date(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.DATE, left);
	}

	/**  
		Returns the time component of the value that the specified data time value represents.
		
		@param left		The date to get the time value.
		@return The time of the date value.
	*/
	public FilterExpression time(FilterExpression left)
	{
		return FilterExpression.function(FilterExpressionFunctionType.TIME, left);
	}
	
	/**  
		Returns a value that represents the current date time.
		
		@return A value that represents the current date time.
	*/
	public FilterExpression now()
	{
		// No argument is passed to the function node.
		return FilterExpression.function(FilterExpressionFunctionType.NOW);
	}

	/**  
		Determines if a value is the specified data source schema property type.
		
		@param left		The value to type cast.
		@param right		The schema property type.
		@return A value indicating if the value is the specified schema property type.
	*/
	public FilterExpression isOf(FilterExpression left, DataSourceSchemaPropertyType right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.IS_OF, left, FilterExpression.literal(right));
	}

	/**  
		Casts a value as the specified data source schema property type.
		
		@param left		The value to type cast.
		@param right		The schema property type.
		@return The parameter cast as the specified schema property type.
	*/
	public FilterExpression cast(FilterExpression left, DataSourceSchemaPropertyType right)
	{
		return FilterExpression.function(FilterExpressionFunctionType.CAST, left, FilterExpression.literal(right));
	}
}
