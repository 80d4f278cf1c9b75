/*
 * Describes a rotation by an angle about a centre point. The three values are plain fields that
 * start at zero, and their setters return what they assign.
 */
package com.lorvotor.controls;

class RotateTransform extends Transform
{
	private double _angle;

	public double setAngle(double value)
	{
		_angle = value;
		return value;
	}

	public double getAngle()
	{
		return _angle;
	}

	private double _centerX;

	public double setCenterX(double value)
	{
		_centerX = value;
		return value;
	}

	public double getCenterX()
	{
		return _centerX;
	}

	private double _centerY;

	public double setCenterY(double value)
	{
		_centerY = value;
		return value;
	}

	public double getCenterY()
	{
		return _centerY;
	}
}
