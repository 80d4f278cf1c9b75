/*
 * An immutable rectangle, stored as its left and top edges plus width and height. No values are
 * checked when it is built.
 */
package com.lorvotor.graphics;

public class Rect
{
	private final double _left;
	private final double _top;
	private final double _width;
	private final double _height;

	/**
	 * The last two arguments are sizes, not edges: Rect(10, 20, 30, 40) spans x from 10 to 40 and
	 * y from 20 to 60.
	 */
	public Rect(double left, double top, double width, double height)
	{
		_left = left;
		_top = top;
		_width = width;
		_height = height;
	}

	public double getLeft()
	{
		return _left;
	}

	public double getTop()
	{
		return _top;
	}

	public double getWidth()
	{
		return _width;
	}

	public double getHeight()
	{
		return _height;
	}
}
