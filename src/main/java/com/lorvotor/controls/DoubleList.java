/*
 * Stores doubles in one array that doubles in size when full; clear keeps that array, so later
 * adds reuse its slots.
 */
package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Growable list of doubles without boxing. inner holds the values in its first getCount() slots.
 */
public class DoubleList
{
	/**
	 * Public for direct reads; slots at or beyond getCount() hold zeros or values left from before
	 * a clear.
	 */
	public double[] inner = new double[4];
	private int _count;

	public int getCount()
	{
		return this._count;
	}

	public void add(double value)
	{
		if (this._count == this.inner.length)
		{
			// Math.max keeps growth going even if inner was replaced by an empty array; a full
			// 4-slot array grows to 8.
			this.inner = Arrays.copyOf(this.inner, Math.max(4, this.inner.length * 2));
		}
		this.inner[this._count++] = value;
	}

	public void clear()
	{
		// Only the count resets; the old values stay until later adds overwrite them.
		this._count = 0;
	}

	public double get(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		return this.inner[index];
	}

	public void set(int index, double value)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		this.inner[index] = value;
	}
}
