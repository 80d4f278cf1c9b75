/*
 * Holds a position, an index, a width and a height as plain mutable fields. Each setter stores its
 * argument and returns that same value, so a setter call can be used inline as an expression.
 */
package com.lorvotor.controls;

class CategoryToolTipCollisionInfo {

	
	private Point _position;
	public Point setPosition(Point value)
	{
		_position = value;
		return value;
	}
	public Point getPosition()
	{
		return _position;
	}
	
	private int _index;
	public int setIndex(int value)
	{
		_index = value;
		return value;
	}
	public int getIndex()
	{
		return _index;
	}

	
	private double _width;
	public double setWidth(double value)
	{
		_width = value;
		return value;
	}
	public double getWidth()
	{
		return _width;
	}
	
	
	private double _height;
	
	public double setHeight(double value)
	{
		_height = value;
		return value;
	}
	public double getHeight()
	{
		return _height;
	}
}
