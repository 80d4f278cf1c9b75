/*
 * Turns a value into OData query literal text, checking in turn for null, booleans, calendars,
 * strings and schema property types, and falling back to the value's own toString text for
 * anything else.
 */
package com.lorvotor.controls;

import java.util.Calendar;

public class DefaultODataLiteralEmitter implements ODataLiteralEmitter
{
	// Indexed by DataSourceSchemaPropertyType.getValue(), for the types of isof() and cast().
	private static final String[] EDM_TYPE_NAMES = { "String", "Int32", "Boolean", "Int64", "Int16", "Double", "Decimal", "Single", "DateTime", "DateTimeOffset", "Byte" };

	public String emitLiteral(Object item, boolean isProperty)
	{
		if (item == null)
			return "null";
		
		if (Caster.<Boolean>dynamicCast(item, Boolean.class) != null)
			return ((boolean)item) ? "true" : "false";
		
		if (item instanceof Calendar)
			return emitDateTime((Calendar)item);
		
		if (item instanceof String)
		{
			String str = item.toString();
			// Property names pass through bare, while string values are wrapped in single quotes,
			// a quote inside doubled.
			return !isProperty ? StringHelper.add(StringHelper.add("'", str.replace("'", "''")), "'") : str;
		}
		
		// Each type except OBJECT_VALUE becomes a quoted Edm name; a type whose value is 1 gives
		// 'Edm.Int32', and OBJECT_VALUE falls through to toString.
		if (item instanceof DataSourceSchemaPropertyType && item != DataSourceSchemaPropertyType.OBJECT_VALUE)
			return StringHelper.add(StringHelper.add("'Edm.", EDM_TYPE_NAMES[((DataSourceSchemaPropertyType)item).getValue()]), "'");
		
		return item.toString();
	}
	
	private String emitDateTime(Calendar dateTime)
	{
		// Trailing time parts are dropped when zero: 10:30:00.000 gives T10:30, 10:30:15.000 gives
		// T10:30:15, and 10:30:15.250 keeps the milliseconds.
		String format = DateHelpers.getSecond(dateTime) == 0 && DateHelpers.getMillisecond(dateTime) == 0 ? "yyyy'-'MM'-'dd'T'HH:mm" : DateHelpers.getMillisecond(dateTime) == 0 ? "yyyy'-'MM'-'dd'T'HH:mm:ss" : "yyyy'-'MM'-'dd'T'HH:mm:ss.SSS";
		return StringHelper.add(StringHelper.add("datetime'", DateHelpers.dateToString(dateTime, format)), "'");
	}
}
