package com.lorvotor.controls;

/**
 * Exported state of a radial gauge's needle: its rotation in degrees.
 */
class NeedleVisualData
{
	private double _angle;
	public double setAngle(double value)
	{
		this._angle = value;
		return value;
	}

	public double getAngle()
	{
		return this._angle;
	}

	public String serialize()
	{
		return StringHelper.add(StringHelper.add("{ angle: ", this.getAngle()), " }");
	}
}
