package com.lorvotor.controls;

/**
 * C#'s ArgumentException: an argument has a value the method cannot use.
 */
public class ExtendedIllegalArgumentException extends IllegalArgumentException
{
	public ExtendedIllegalArgumentException(String message)
	{
		super(message);
	}
}
