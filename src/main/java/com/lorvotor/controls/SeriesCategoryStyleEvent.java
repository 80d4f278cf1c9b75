/*
 * Category style event that adds stroke thickness and radius X and Y access on top of the shared
 * style members of its base class.
 */
package com.lorvotor.controls;

public class SeriesCategoryStyleEvent extends SeriesCategoryStyleEventBase
{

    SeriesCategoryStyleEvent(AssigningCategoryStyleEventArgs implementation)
	{
		super(implementation);
		
		_inner = implementation;
	}
	
	private AssigningCategoryStyleEventArgs _inner;
	
	public void setStrokeThickness(double value)
	{
		// With no arguments object, each setter in this class returns without doing anything.
		if (_inner == null)
			return;
		
		_inner.setStrokeThickness(value);
	}
	public double getStrokeThickness()
	{
		// Without an arguments object this reads as 0.0, as getRadiusX does.
		if (_inner == null)
			return 0.0;
		
		return _inner.getStrokeThickness();
	}
	public void setRadiusX(double value)
	{
		if (_inner == null)
			return;
		
		_inner.setRadiusX(value);
	}
	public double getRadiusX()
	{
		if (_inner == null)
			return 0.0;
		
		return _inner.getRadiusX();
	}
	public void setRadiusY(double value)
	{
		if (_inner == null)
			return;
		
		_inner.setRadiusY(value);
	}
	public double getRadiusY()
	{
		return _inner.getRadiusY();
	}
}
