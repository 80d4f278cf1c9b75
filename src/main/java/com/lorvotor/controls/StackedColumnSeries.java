/*
 * Public stacked column series that forwards its corner radii and item span to a
 * StackedColumnSeriesImplementation, which it both passes to the base class and keeps in a typed
 * field.
 */
package com.lorvotor.controls;

/**
* Provides the ability to display stacked column data.
* 
*/
public class StackedColumnSeries extends HorizontalStackedSeriesBase {
	private StackedColumnSeriesImplementation implementation;
	@Override
	StackedColumnSeriesImplementation getImplementation() {
		return this.implementation;
	}

	/**
	* Initializes an instance of StackedColumnSeries
	* 
	*/
	public StackedColumnSeries() 
	{
		this(new StackedColumnSeriesImplementation());
	}
	
	/**
	 * Keeps the same object handed to super, so getImplementation returns it without a cast; the
	 * public constructor supplies a new one.
	 */
	StackedColumnSeries(StackedColumnSeriesImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}
	public double getRadiusX() 
	{
		return this.getImplementation().getRadiusX();
	}
	public void setRadiusX(double value) 
	{
		this.getImplementation().setRadiusX(value);
	}

	public double getRadiusY() 
	{
		return this.getImplementation().getRadiusY();
	}
	public void setRadiusY(double value) 
	{
		this.getImplementation().setRadiusY(value);
	}

	@Override
	public double getItemSpan() 
	{
		return this.getImplementation().getItemSpan();
	}
}
