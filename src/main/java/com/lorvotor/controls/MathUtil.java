package com.lorvotor.controls;

public class MathUtil
{
	/**
	 * value limited to [min, max].
	 */
	public static double clamp(double value, double min, double max)
	{
		return Math.max(min, Math.min(max, value));
	}
}
