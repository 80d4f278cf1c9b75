/*
 * Converts loosely typed values to numbers, booleans and Calendar instances. Each numeric method
 * maps null to 0 and parses strings with the matching wrapper's parse method. A Boolean becomes 1
 * or 0, and any other value is cast to Number and narrowed, so a type outside these cases throws
 * ClassCastException. toDateTime reuses toInt64 for values that are neither Calendar nor Date,
 * treating them as epoch milliseconds.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;
import java.util.Calendar;

class Convert
{
	public static int toInt32(String value, int radix)
	{
		// The radix sets the number base, so ("ff", 16) returns 255; a malformed string throws
		// NumberFormatException.
		return Integer.parseInt(value, radix);
	}
	
    public static int toInt32(Object value)
    {
    	if(value == null)	return 0;
    	if(value instanceof String ) return Integer.parseInt((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return ((boolean)value  == true ? 1 : 0);
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).intValue();
    	// intValue truncates fractions toward zero and wraps values outside the int range; for
    	// example, 3.9 becomes 3.
    	return ((Number)value).intValue();
    }
	public static long toInt64(Object value)
    {
		if(value == null)	return 0;
    	if(value instanceof String ) return Long.parseLong((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return ((boolean)value  == true ? 1 : 0);
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).longValue();
    	return ((Number)value).longValue();
    }
    public static Short toInt16(Object value)
    {
    	// The boxed Short result still never comes back null; null input yields 0.
    	if(value == null)	return 0;
    	if(value instanceof String ) return Short.parseShort((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return (short)(((boolean)value  == true ? 1 : 0));
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).shortValue();
    	return ((Number)value).shortValue();
    }
    public static byte toByte(Object value)
    {
    	if(value == null)	return 0;
    	if(value instanceof String ) return Byte.parseByte((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return (byte)(((boolean)value  == true ? 1 : 0));
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).byteValue();
    	return ((Number)value).byteValue();      
    }
    public static double toDouble(Object value)
    {
    	if(value == null)	return 0;
    	if(value instanceof String ) return Double.parseDouble((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return ((boolean)value  == true ? 1 : 0);
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).doubleValue();
    	return ((Number)value).doubleValue();
    }
    public static float toSingle(Object value)
    {
    	if(value == null)	return 0;
    	if(value instanceof String ) return Float.parseFloat((String)value);
    	if(Caster.dynamicCast(value, Boolean.class) != null) return ((boolean)value  == true ? 1 : 0);
    	if( value instanceof BigDecimal ) return ((BigDecimal)value).floatValue();
    	return ((Number)value).floatValue();
   }
    public static Calendar toDateTime(Object value)
    {
    	// Null maps to DateHelpers.getMinValue() instead of null.
    	if(value == null)	return DateHelpers.getMinValue();
    	if(value instanceof Calendar) return (Calendar)value;
    	if(value instanceof java.util.Date) 
    	{
    		Calendar cal = Calendar.getInstance();
    		cal.setTime((java.util.Date)value);
    		return cal;
    	}
    	// Numbers, numeric strings and booleans are read as milliseconds since the epoch, so 60000
    	// means one minute after it; a non-numeric string throws NumberFormatException from
    	// toInt64.
    	Calendar cal = Calendar.getInstance();
    	long millis = toInt64(value);
    	cal.setTimeInMillis(millis);
    	return cal;
   }
    
    public static boolean toBoolean(Object value)
    {
    	if(value == null)	return false;
    	if( Caster.dynamicCast(value, Boolean.class) != null) return (boolean)value;
    	if(value instanceof String) return Boolean.parseBoolean((String)value);
    	// Integer, Double, Float and Short are compared with zero, so 0 and 0.0 give false and any
    	// other value gives true. Long, Byte and BigDecimal fall through to the final toString
    	// parse, which is true only for the text "true" in any case. So a Long of 1 gives false.
    	if(value instanceof Integer) return ((int)value == 0 ? false : true); 
    	if(value instanceof Double) return  ((double)value == 0 ? false : true);
    	if(Caster.dynamicCast(value, Double.class) != null) return  ((double)value == 0 ? false :true);
    	if(value instanceof Float) return ((float)value == 0 ? false : true);
    	if(value instanceof Short) return ((short)value == 0 ? false : true);
    	else return Boolean.parseBoolean(value.toString());
   }
}
