/*
 * Stores a rectangle both as origin plus size and as its four edges. The constructors and setters
 * all go through update, which sets all eight fields. Emptiness is read from a negative width, and
 * the containment tests, equality and hash all treat any empty rectangle alike.
 */
package com.lorvotor.controls;

/**
 * An axis-aligned rectangle. The eight public fields are read directly by callers, so every
 * setter keeps them in step. An empty rectangle has infinite position and negative infinite size.
 */
class Rect
{
	public double _left;
	public double _top;
	public double _right;
	public double _bottom;
	public double _x;
	public double _y;
	public double _width;
	public double _height;

	public Rect(double x, double y, double width, double height)
	{
		update(x, y, width, height);
	}

	public Rect(Point point1, Point point2)
	{
		// The smaller coordinates become the origin, so point order does not matter: (3,5) and
		// (1,2) give x 1, y 2, width 2, height 3.
		double x = Math.min(point1.getX(), point2.getX());
		double y = Math.min(point1.getY(), point2.getY());
		update(x, y, Math.max(point1.getX(), point2.getX()) - x, Math.max(point1.getY(), point2.getY()) - y);
	}

	public static Rect getEmpty()
	{
		return new Rect(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY, Double.NEGATIVE_INFINITY);
	}

	private void update(double x, double y, double width, double height)
	{
		_x = _left = x;
		_y = _top = y;
		_width = width;
		_height = height;
		// A negative width or height sets right and bottom to negative infinity. For the empty
		// rectangle, left and top stay positive infinity, so no point can lie inside it.
		if (width < 0 || height < 0)
		{
			_right = Double.NEGATIVE_INFINITY;
			_bottom = Double.NEGATIVE_INFINITY;
		}
		else
		{
			_right = x + width;
			_bottom = y + height;
		}
	}

	public boolean getIsEmpty()
	{
		return _width < 0;
	}

	public double setX(double value)
	{
		update(value, _y, _width, _height);
		return value;
	}

	public double getX()
	{
		return _x;
	}

	public double setY(double value)
	{
		update(_x, value, _width, _height);
		return value;
	}

	public double getY()
	{
		return _y;
	}

	public double setWidth(double value)
	{
		update(_x, _y, value, _height);
		return value;
	}

	public double getWidth()
	{
		return _width;
	}

	public double setHeight(double value)
	{
		update(_x, _y, _width, value);
		return value;
	}

	public double getHeight()
	{
		return _height;
	}

	public double getLeft()
	{
		return _left;
	}

	public double getTop()
	{
		return _top;
	}

	public double getRight()
	{
		return _right;
	}

	public double getBottom()
	{
		return _bottom;
	}

	public boolean containsPoint(Point point)
	{
		if (getIsEmpty())
		{
			return false;
		}
		// Edges are inclusive, so a point exactly on the right or bottom edge counts as inside.
		return point.getX() >= _left && point.getX() <= _right && point.getY() >= _top && point.getY() <= _bottom;
	}

	public boolean containsRect(Rect rect)
	{
		if (getIsEmpty() || rect.getIsEmpty())
		{
			return false;
		}
		return _left <= rect._left && _top <= rect._top && _right >= rect._right && _bottom >= rect._bottom;
	}

	public boolean intersectsWith(Rect rect)
	{
		if (getIsEmpty() || rect.getIsEmpty())
		{
			return false;
		}
		// Touching edges count as intersecting: (0,0,10,10) and (10,0,5,5) share the line x = 10.
		return rect._left <= _right && rect._right >= _left && rect._top <= _bottom && rect._bottom >= _top;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof Rect))
		{
			return false;
		}
		Rect other = (Rect)obj;
		if (getIsEmpty())
		{
			// Any two empty rectangles are equal whatever their stored fields, and hashCode
			// matches this by returning 0 for every empty one.
			return other.getIsEmpty();
		}
		return _x == other._x && _y == other._y && _width == other._width && _height == other._height;
	}

	@Override
	public int hashCode()
	{
		if (getIsEmpty())
		{
			return 0;
		}
		return Double.hashCode(_x) ^ Double.hashCode(_y) ^ Double.hashCode(_width) ^ Double.hashCode(_height);
	}
}
