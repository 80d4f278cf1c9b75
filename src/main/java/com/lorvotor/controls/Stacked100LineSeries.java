package com.lorvotor.controls;

/**
  * Represents the logical container for a stacked 100 line series
  */
public class Stacked100LineSeries extends StackedLineSeries
{
	/**
	 * The same object goes to super; it is kept here with its narrower type, so getImplementation
	 * needs no cast.
	 */
	private Stacked100LineSeriesImplementation implementation;

	Stacked100LineSeriesImplementation getImplementation()
	{
		return implementation;
	}

	// Derived classes call this to pass an alternate implementation.
	Stacked100LineSeries(Stacked100LineSeriesImplementation implementation)	{ super(implementation); this.implementation = implementation; }

	public Stacked100LineSeries() { this(new Stacked100LineSeriesImplementation()); }

}
