package com.lorvotor.controls;

public class NullUtil
{
	/**
	 * C#'s == on nullable values: equal when both are null or both hold equal values.
	 */
	public static boolean nullableEquals(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
