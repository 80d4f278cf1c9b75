/*
 * Evaluates one function call of a filter expression against a data item. Each argument expression
 * is evaluated first, and the function type then picks how the values become a string, number,
 * Boolean, Calendar or converted value. String functions read the subject through toString, and
 * date functions read it through a Calendar copy. Rounding keeps the subject's numeric type. IS_OF
 * and CAST take a schema property type as their second argument.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.Date;

/**
 * A function applied to its arguments in a filter expression, e.g. startswith(Name, 'A'). The
 * subject of the function is the first argument.
 */
public class FunctionFilterExpression extends FilterExpression
{
	private FilterExpressionFunctionType _functionType;
	private FilterExpressionCollection _functionArguments = new FilterExpressionCollection();

	public FunctionFilterExpression(FilterExpressionFunctionType type, FilterExpression... args)
	{
		this._functionType = type;
		for (int i = 0; i < args.length; i++)
		{
			this._functionArguments.add(args[i]);
		}
		this.updateBooleanReturn();
	}

	public FilterExpressionFunctionType getFunctionType()
	{
		return this._functionType;
	}

	public FilterExpressionCollection getFunctionArguments()
	{
		return this._functionArguments;
	}

	@Override
	public boolean getIsFunction()
	{
		return true;
	}

	@Override
	protected boolean resolveHasBooleanReturn()
	{
		switch (this._functionType)
		{
			case CONTAINS:
			case ENDS_WITH:
			case STARTS_WITH:
			case IS_OF:
				return true;
			default:
				return false;
		}
	}

	/**
	 * A null subject gives false for the boolean string functions and null for the others.
	 * Months are numbered from 1, as in OData.
	 */
	@Override
	public Object evaluate(Object item, DataSourceDataProvider dataSourceDataProvider, DataSourceSchema schema)
	{
		// Every argument is evaluated before the switch, even for NOW, which reads none.
		// Two-operand functions read values[1], and REPLACE also reads values[2], so they need
		// that many arguments.
		int count = this._functionArguments.size();
		Object[] values = new Object[count];
		for (int i = 0; i < count; i++)
		{
			values[i] = this._functionArguments.get(i).evaluate(item, dataSourceDataProvider, schema);
		}
		Object subject = count > 0 ? values[0] : null;
		String text = subject != null ? subject.toString() : null;

		switch (this._functionType)
		{
			case CONTAINS:
				return text != null && values[1] != null && text.contains(values[1].toString());
			case ENDS_WITH:
				return text != null && values[1] != null && text.endsWith(values[1].toString());
			case STARTS_WITH:
				return text != null && values[1] != null && text.startsWith(values[1].toString());
			case LENGTH:
				return text != null ? text.length() : null;
			case INDEX_OF:
				return text != null && values[1] != null ? text.indexOf(values[1].toString()) : null;
			case REPLACE:
				// With a null search or replacement value, the text comes back unchanged.
				return text != null && values[1] != null && values[2] != null ? text.replace(values[1].toString(), values[2].toString()) : text;
			case SUBSTRING:
			{
				if (text == null)
					return null;
				// The third argument is a length, not an end index, and both are clamped into the
				// text. For "abcdef", 2 and 3 give "cde"; a start of 10 becomes 6 and gives an
				// empty string. The operands must be Numbers.
				int start = Math.min(Math.max(((Number)values[1]).intValue(), 0), text.length());
				int end = count > 2 ? Math.min(start + Math.max(((Number)values[2]).intValue(), 0), text.length()) : text.length();
				return text.substring(start, end);
			}
			case TO_LOWER:
				return text != null ? text.toLowerCase() : null;
			case TO_UPPER:
				return text != null ? text.toUpperCase() : null;
			case TRIM:
				return text != null ? text.trim() : null;
			case CONCAT:
				// Null parts count as empty, so this never returns null; arguments past the second
				// are ignored.
				return (text != null ? text : "") + (values[1] != null ? values[1].toString() : "");
			case DAY:
				return calendarField(subject, Calendar.DAY_OF_MONTH);
			case HOUR:
				return calendarField(subject, Calendar.HOUR_OF_DAY);
			case MINUTE:
				return calendarField(subject, Calendar.MINUTE);
			case MONTH:
			{
				// Calendar counts months from 0, so March reads 2 here and is returned as 3.
				Integer month = calendarField(subject, Calendar.MONTH);
				return month != null ? month + 1 : null;
			}
			case SECOND:
				return calendarField(subject, Calendar.SECOND);
			case YEAR:
				return calendarField(subject, Calendar.YEAR);
			case ROUND:
				// HALF_UP rounds halves away from zero: 2.5 gives 3.0 and -2.5 gives -3.0. FLOOR
				// and CEILING turn -2.5 into -3.0 and -2.0.
				return roundNumber(subject, RoundingMode.HALF_UP);
			case FLOOR:
				return roundNumber(subject, RoundingMode.FLOOR);
			case CEILING:
				return roundNumber(subject, RoundingMode.CEILING);
			case DATE:
			{
				Calendar date = toCalendar(subject);
				if (date == null)
					return null;
				date.set(Calendar.HOUR_OF_DAY, 0);
				date.set(Calendar.MINUTE, 0);
				date.set(Calendar.SECOND, 0);
				date.set(Calendar.MILLISECOND, 0);
				return date;
			}
			case TIME:
			{
				// The time of day is kept on the first day of 1970 in the value's own time zone.
				Calendar time = toCalendar(subject);
				if (time == null)
					return null;
				time.set(1970, Calendar.JANUARY, 1);
				return time;
			}
			case NOW:
				// A new Calendar is made at each evaluation, so items filtered in one pass may see
				// different instants.
				return Calendar.getInstance();
			case IS_OF:
			{
				DataSourceSchemaPropertyType type = toPropertyType(values[1]);
				// OBJECT_VALUE accepts any non-null subject. Any other type must match the Java
				// class exactly, so an Integer 5 is INT_VALUE and not LONG_VALUE.
				return subject != null && (type == DataSourceSchemaPropertyType.OBJECT_VALUE || typeOf(subject) == type);
			}
			case CAST:
				return cast(subject, toPropertyType(values[1]));
			default:
				throw new UnsupportedOperationException();
		}
	}

	private static Calendar toCalendar(Object value)
	{
		// A copy, so the functions that change fields leave the item's own value alone.
		if (value instanceof Calendar)
			return (Calendar)((Calendar)value).clone();
		if (value instanceof Date)
		{
			// A Date is read in the JVM's default time zone, so DAY and HOUR depend on that zone.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime((Date)value);
			return calendar;
		}
		return null;
	}

	private static Integer calendarField(Object value, int field)
	{
		Calendar calendar = toCalendar(value);
		return calendar != null ? calendar.get(field) : null;
	}

	private static Object roundNumber(Object value, RoundingMode mode)
	{
		// Doubles and floats are rounded in decimal through BigDecimal and returned in their own
		// type; a BigDecimal keeps its type with scale 0.
		if (value instanceof BigDecimal)
			return ((BigDecimal)value).setScale(0, mode);
		if (value instanceof Double)
			return BigDecimal.valueOf((Double)value).setScale(0, mode).doubleValue();
		if (value instanceof Float)
			return BigDecimal.valueOf((Float)value).setScale(0, mode).floatValue();
		// Whole numbers and nulls are already rounded.
		return value;
	}

	private static DataSourceSchemaPropertyType toPropertyType(Object value)
	{
		if (value instanceof DataSourceSchemaPropertyType)
			return (DataSourceSchemaPropertyType)value;
		// Otherwise the value's text must be a constant name of the enum, or valueOf throws
		// IllegalArgumentException.
		return DataSourceSchemaPropertyType.valueOf(value.toString());
	}

	private static DataSourceSchemaPropertyType typeOf(Object value)
	{
		if (value instanceof String)
			return DataSourceSchemaPropertyType.STRING_VALUE;
		if (value instanceof Integer)
			return DataSourceSchemaPropertyType.INT_VALUE;
		if (value instanceof Boolean)
			return DataSourceSchemaPropertyType.BOOLEAN_VALUE;
		if (value instanceof Long)
			return DataSourceSchemaPropertyType.LONG_VALUE;
		if (value instanceof Short)
			return DataSourceSchemaPropertyType.SHORT_VALUE;
		if (value instanceof Double)
			return DataSourceSchemaPropertyType.DOUBLE_VALUE;
		if (value instanceof BigDecimal)
			return DataSourceSchemaPropertyType.DECIMAL_VALUE;
		if (value instanceof Float)
			return DataSourceSchemaPropertyType.SINGLE_VALUE;
		// Calendar and Date both report DATE_TIME_VALUE. DATE_TIME_OFFSET_VALUE is never returned,
		// so IS_OF with it is false for any subject.
		if (value instanceof Calendar || value instanceof Date)
			return DataSourceSchemaPropertyType.DATE_TIME_VALUE;
		if (value instanceof Byte)
			return DataSourceSchemaPropertyType.BYTE_VALUE;
		return DataSourceSchemaPropertyType.OBJECT_VALUE;
	}

	/**
	 * A value that cannot be read as the type casts to null.
	 */
	private static Object cast(Object value, DataSourceSchemaPropertyType type)
	{
		if (value == null)
			return null;
		try
		{
			switch (type)
			{
				case STRING_VALUE:
					return value.toString();
				case BOOLEAN_VALUE:
					// Numbers are true when non-zero. Text goes through Boolean.valueOf, so only
					// "true", in any letter case, gives true.
					return value instanceof Number ? ((Number)value).doubleValue() != 0 : Boolean.valueOf(value.toString());
				case DATE_TIME_VALUE:
				case DATE_TIME_OFFSET_VALUE:
					return toCalendar(value);
				case OBJECT_VALUE:
					return value;
				default:
					break;
			}
			// The numeric types parse the trimmed text as a BigDecimal, so "12.9" cast to
			// INT_VALUE gives 12. A Double NaN, whose text does not parse, gives null.
			BigDecimal number = new BigDecimal(value.toString().trim());
			switch (type)
			{
				case INT_VALUE:
					return number.intValue();
				case LONG_VALUE:
					return number.longValue();
				case SHORT_VALUE:
					return number.shortValue();
				case BYTE_VALUE:
					// byteValue keeps the low eight bits, so 300 becomes 44.
					return number.byteValue();
				case DOUBLE_VALUE:
					return number.doubleValue();
				case SINGLE_VALUE:
					return number.floatValue();
				default:
					return number;
			}
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}
}
