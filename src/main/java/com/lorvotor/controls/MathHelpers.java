/*
 * Returns the logarithm of value to any base by dividing the two natural logarithms.
 */
package com.lorvotor.controls;

public class MathHelpers
{
	/**
	 * C#'s Math.Log(value, base).
	 */
	public static double logBase(double value, double newBase)
	{
		return Math.log(value) / Math.log(newBase);
	}
}
