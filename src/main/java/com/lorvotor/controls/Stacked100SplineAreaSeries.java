package com.lorvotor.controls;

/**
  * Represents the logical container for a stacked 100 spline area series
  */
public class Stacked100SplineAreaSeries extends StackedSplineAreaSeries
{
	/**
	 * The same object goes to super; it is kept here with its narrower type, so getImplementation
	 * needs no cast.
	 */
	private Stacked100SplineAreaSeriesImplementation implementation;

	Stacked100SplineAreaSeriesImplementation getImplementation()
	{
		return implementation;
	}

	// Derived classes call this to pass an alternate implementation.
	Stacked100SplineAreaSeries(Stacked100SplineAreaSeriesImplementation implementation)	{ super(implementation); this.implementation = implementation; }

	public Stacked100SplineAreaSeries() { this(new Stacked100SplineAreaSeriesImplementation()); }

}
