package com.lorvotor.controls;

/**
  * Represents the logical container for a stacked area chart series
  */
public class StackedAreaSeries extends HorizontalStackedSeriesBase
{
	/**
	 * The same object goes to super; it is kept here with its narrower type, so getImplementation
	 * needs no cast.
	 */
	private StackedAreaSeriesImplementation implementation;

	StackedAreaSeriesImplementation getImplementation()
	{
		return implementation;
	}

	// Derived classes call this to pass an alternate implementation.
	StackedAreaSeries(StackedAreaSeriesImplementation implementation)	{ super(implementation); this.implementation = implementation; }

	public StackedAreaSeries() { this(new StackedAreaSeriesImplementation()); }

}
