/*
 * Public area series for 100% stacking that wraps a Stacked100AreaSeriesImplementation and keeps a
 * typed reference to it, so getImplementation returns the narrower type.
 */
package com.lorvotor.controls;

public class Stacked100AreaSeries extends StackedAreaSeries
{
	private Stacked100AreaSeriesImplementation __Stacked100AreaSeriesImplementation;
	@Override
	Stacked100AreaSeriesImplementation getImplementation()
	{
		return this.__Stacked100AreaSeriesImplementation;
	}
        /**
     * Initializes a new Stacked100AreaSeries.
     */
    public Stacked100AreaSeries()
    {
		this(new Stacked100AreaSeriesImplementation());
    }

    Stacked100AreaSeries(Stacked100AreaSeriesImplementation implementation)
	{
		super(implementation);
		this.__Stacked100AreaSeriesImplementation = implementation;
	}
}
