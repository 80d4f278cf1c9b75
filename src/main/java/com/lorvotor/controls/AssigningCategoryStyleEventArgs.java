package com.lorvotor.controls;

/**
 * The style of one category's shapes as a listener may change it: the base's fill, stroke and
 * opacity, plus the outline thickness and corner radii.
 */
class AssigningCategoryStyleEventArgs extends AssigningCategoryStyleEventArgsBase
{
	private double _strokeThickness;
	private double _radiusX;
	private double _radiusY;

	public double setStrokeThickness(double value)
	{
		return _strokeThickness = value;
	}
	public double getStrokeThickness()
	{
		return _strokeThickness;
	}

	public double setRadiusX(double value)
	{
		return _radiusX = value;
	}
	public double getRadiusX()
	{
		return _radiusX;
	}

	public double setRadiusY(double value)
	{
		return _radiusY = value;
	}
	public double getRadiusY()
	{
		return _radiusY;
	}
}
