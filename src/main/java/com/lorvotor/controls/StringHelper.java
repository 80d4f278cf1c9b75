package com.lorvotor.controls;

import java.util.ArrayList;

/**
 * C# string operations the translated code calls.
 */
public class StringHelper
{
	/**
	 * C#'s string "+": null gives "", numbers and booleans read as C# writes them.
	 */
	public static String add(Object a, Object b)
	{
		return toText(a) + toText(b);
	}

	private static String toText(Object o)
	{
		if (o == null)
		{
			return "";
		}
		if (o instanceof Double)
		{
			return NumberUtil.doubleToString((Double)o);
		}
		if (o instanceof Float)
		{
			// Through the float's own shortest digits, so 0.1f reads "0.1".
			return NumberUtil.doubleToString(Double.parseDouble(o.toString()));
		}
		if (o instanceof Boolean)
		{
			return ((Boolean)o) ? "True" : "False";
		}
		return o.toString();
	}

	public static boolean areEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static boolean areNotEqual(String a, String b)
	{
		return !areEqual(a, b);
	}

	public static boolean isNullOrEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * C#'s Substring: length characters from startIndex.
	 */
	public static String substring(String s, int startIndex, int length)
	{
		return s.substring(startIndex, startIndex + length);
	}

	public static int charCodeAt(String s, int index)
	{
		return s.charAt(index);
	}

	/**
	 * C#'s Split: cuts at every separator and keeps empty pieces, so "a,,b" gives three.
	 */
	public static String[] split(String s, char separator)
	{
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		for (int i = 0; i < s.length(); i++)
		{
			if (s.charAt(i) == separator)
			{
				parts.add(s.substring(start, i));
				start = i + 1;
			}
		}
		parts.add(s.substring(start));
		return parts.toArray(new String[parts.size()]);
	}
}
