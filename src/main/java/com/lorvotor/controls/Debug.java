package com.lorvotor.controls;

/**
 * C#'s Debug: assertions are checked only when Java assertions are enabled (-ea).
 */
public class Debug
{
	public static void doAssert(boolean condition, String message)
	{
		assert condition : message;
	}
}
