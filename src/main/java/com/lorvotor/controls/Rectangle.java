package com.lorvotor.controls;

/**
 * A rectangle of Width by Height at its canvas position, with corners rounded by RadiusX/RadiusY.
 */
class Rectangle extends Shape
{
	private double _radiusX;
	private double _radiusY;

	public double setRadiusX(double value)
	{
		_radiusX = value;
		return value;
	}

	public double getRadiusX()
	{
		return _radiusX;
	}

	public double setRadiusY(double value)
	{
		_radiusY = value;
		return value;
	}

	public double getRadiusY()
	{
		return _radiusY;
	}
}
