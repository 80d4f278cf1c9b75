package com.lorvotor.controls;

/**
  * Represents the logical container for a stacked 100 spline series
  */
public class Stacked100SplineSeries extends StackedSplineSeries
{
	/**
	 * The same object goes to super; it is kept here with its narrower type, so getImplementation
	 * needs no cast.
	 */
	private Stacked100SplineSeriesImplementation implementation;

	Stacked100SplineSeriesImplementation getImplementation()
	{
		return implementation;
	}

	// Derived classes call this to pass an alternate implementation.
	Stacked100SplineSeries(Stacked100SplineSeriesImplementation implementation)	{ super(implementation); this.implementation = implementation; }

	public Stacked100SplineSeries() { this(new Stacked100SplineSeriesImplementation()); }

}
