/*
 * A stacked bar series that hands one Stacked100BarSeriesImplementation to its superclass and
 * keeps the same object as a field.
 */
package com.lorvotor.controls;

public class Stacked100BarSeries extends StackedBarSeries
{
	private Stacked100BarSeriesImplementation __Stacked100BarSeriesImplementation;
	@Override
	Stacked100BarSeriesImplementation getImplementation()
	{
		return this.__Stacked100BarSeriesImplementation;
	}
    /**
     * Initializes a new Stacked100BarSeries.
     */
    public Stacked100BarSeries()
    {
		this(new Stacked100BarSeriesImplementation());
    }

    Stacked100BarSeries(Stacked100BarSeriesImplementation implementation)
	{
		super(implementation);
		// Storing the object passed to super lets getImplementation return the narrower type
		// without a cast.
		this.__Stacked100BarSeriesImplementation = implementation;
	}
}
