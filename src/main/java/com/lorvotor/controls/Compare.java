/*
 * Orders two values by the first one's compareTo; a first value that isn't Comparable throws.
 */
package com.lorvotor.controls;

/**
 * C#'s Comparer.Default for non-null values.
 */
public class Compare
{
	public static int compare(Object x, Object y)
	{
		if (x instanceof Comparable)
		{
			return ((Comparable)x).compareTo(y);
		}
		throw new IllegalArgumentException("At least one object must implement IComparable.");
	}
}
