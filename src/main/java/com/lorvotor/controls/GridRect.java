/*
 * An immutable rectangle: right and bottom are derived from the stored edges and sizes, and
 * emptiness depends on the sizes alone.
 */
package com.lorvotor.controls;

/**
 * A rectangle in whole pixels of the grid's content.
 */
class GridRect
{
	private final int _left;
	private final int _top;
	private final int _width;
	private final int _height;

	public GridRect(int left, int top, int width, int height)
	{
		_left = left;
		_top = top;
		_width = width;
		_height = height;
	}

	public int getLeft()
	{
		return _left;
	}

	public int getTop()
	{
		return _top;
	}

	public int getWidth()
	{
		return _width;
	}

	public int getHeight()
	{
		return _height;
	}

	/**
	 * Left plus width, e.g. left 10 and width 5 give 15.
	 */
	public int getRight()
	{
		return _left + _width;
	}

	public int getBottom()
	{
		return _top + _height;
	}

	/**
	 * A zero or negative width or height makes it empty, e.g. 0 by 20.
	 */
	public boolean getIsEmpty()
	{
		return _width <= 0 || _height <= 0;
	}
}
