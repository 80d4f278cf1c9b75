/*
 * Byte equality test: true only when both bytes hold the same value.
 */
package com.lorvotor.controls;

public class ByteHelper
{
	public static boolean equals(byte a, byte b)
	{
		return a == b;
	}
}
