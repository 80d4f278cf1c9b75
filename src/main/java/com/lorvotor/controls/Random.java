package com.lorvotor.controls;

/**
 * C#'s System.Random.
 */
public class Random
{
	private java.util.Random _random = new java.util.Random();

	/**
	 * A value in [0, maxValue).
	 */
	public int next(int maxValue)
	{
		return this._random.nextInt(maxValue);
	}

	/**
	 * A value in [0, 1).
	 */
	public double nextDouble()
	{
		return this._random.nextDouble();
	}
}
