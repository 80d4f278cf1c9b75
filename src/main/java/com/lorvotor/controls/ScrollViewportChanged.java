package com.lorvotor.controls;

interface ScrollViewportChanged
{
	/**
	 * The visible rectangle in content coordinates.
	 */
	void onScrollViewportChanged(int left, int top, int right, int bottom);
}
