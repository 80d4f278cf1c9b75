package com.lorvotor.controls;

/**
 * C#'s ArgumentNullException: the named argument was null.
 */
public class IllegalArgumentNullException extends IllegalArgumentException
{
	public IllegalArgumentNullException(String paramName)
	{
		super("Value cannot be null. Parameter name: " + paramName);
	}
}
