/*
 * Mutable pair of double coordinates; each setter returns the value it stored, and toString joins
 * both values with a comma.
 */
package com.lorvotor.controls;

class Point
{
	private double _x;
	private double _y;

	/**
	 * The fields start at zero, so this gives the point 0,0.
	 */
	public Point()
	{
	}

	public Point(double x, double y)
	{
		_x = x;
		_y = y;
	}

	public double setX(double value)
	{
		_x = value;
		return value;
	}

	public double getX()
	{
		return _x;
	}

	public double setY(double value)
	{
		_y = value;
		return value;
	}

	public double getY()
	{
		return _y;
	}

	@Override
	public String toString()
	{
		// No space after the comma: x 1.5 and y 2 print as "1.5,2.0".
		return _x + "," + _y;
	}
}
