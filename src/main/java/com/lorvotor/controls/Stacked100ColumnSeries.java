/*
 * Public column series for 100% stacking that wraps a Stacked100ColumnSeriesImplementation and
 * keeps a typed reference to it, so getImplementation returns the narrower type.
 */
package com.lorvotor.controls;

public class Stacked100ColumnSeries extends StackedColumnSeries
{
	private Stacked100ColumnSeriesImplementation __Stacked100ColumnSeriesImplementation;
	@Override
	Stacked100ColumnSeriesImplementation getImplementation()
	{
		return this.__Stacked100ColumnSeriesImplementation;
	}
    /**
     * Initializes a new Stacked100ColumnSeries.
     */
    public Stacked100ColumnSeries()
    {
		this(new Stacked100ColumnSeriesImplementation());
    }

    Stacked100ColumnSeries(Stacked100ColumnSeriesImplementation implementation)
	{
		super(implementation);
		this.__Stacked100ColumnSeriesImplementation = implementation;
	}
}
