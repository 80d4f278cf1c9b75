package com.lorvotor.controls;

/**
 * Public base of the series that can draw markers.
 */
public abstract class MarkerSeries extends Series
{
	private MarkerSeriesImplementation __MarkerSeriesImplementation;

	MarkerSeries(MarkerSeriesImplementation implementation)
	{
		super(implementation);
		__MarkerSeriesImplementation = implementation;
	}

	@Override
	MarkerSeriesImplementation getImplementation()
	{
		return __MarkerSeriesImplementation;
	}
}
