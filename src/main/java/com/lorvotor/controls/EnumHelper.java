/*
 * Maps an int to an enum constant by reflection. It invokes the static values() method, then
 * compares each constant's getValue() result as a Number; a type without getValue is indexed by
 * position instead.
 */
package com.lorvotor.controls;

import java.lang.reflect.Method;

/*package*/ class EnumHelper
{

	@SuppressWarnings("unchecked")
	public static <T extends Enum<T>> T intToEnum(Class<T> enumType, int value)
	{
		try
		{
			Method valuesMethod = enumType.getMethod("values");
			T[] values = (T[]) valuesMethod.invoke(null);
			try
			{
				Method getValueMethod = enumType.getMethod("getValue");
				for (T v : values)
				{
					Object ev = getValueMethod.invoke(v);
					if (null != ev && ev instanceof Number)
					{
						if (((Number) ev).intValue() == value)
							return v;
					}
				}
				// No constant's getValue matched, so the caller gets null rather than an
				// exception.
				return null;
			}
			catch (NoSuchMethodException ex)
			{
				// enums without getValue are looked up by ordinal
				return values[value];
			}
		}
		catch (Exception ex)
		{
			// Reflection failures and an out-of-range position in the ordinal branch both end up
			// here and are rethrown unchecked.
			throw new RuntimeException(ex);
		}
	}
}
