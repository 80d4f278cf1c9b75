package com.lorvotor.controls;

/**
 * The values a frame preparer reads for each item, and their count.
 */
abstract class ValuesHolder
{
	public abstract int getCount();
}
