package com.lorvotor.controls;

public class CharHelper
{
	/**
	 * The UTF-16 code of c; the index is that of the single character and is always 0.
	 */
	public static int charCodeAt(char c, int index)
	{
		return c;
	}

	public static char fromCharCode(int code)
	{
		return (char)code;
	}

	public static String toString(char c)
	{
		return String.valueOf(c);
	}

	public static boolean equals(char a, char b)
	{
		return a == b;
	}
}
