package com.lorvotor.controls;

/**
 * Base of the polar series drawn as a line (or the area inside it) through points placed by an
 * angle and a radius.
 */
public abstract class PolarLineSeriesBase extends MarkerSeries
{
	private PolarLineSeriesBaseImplementation __PolarLineSeriesBaseImplementation;

	PolarLineSeriesBase(PolarLineSeriesBaseImplementation implementation)
	{
		super(implementation);
		__PolarLineSeriesBaseImplementation = implementation;
	}

	@Override
	PolarLineSeriesBaseImplementation getImplementation()
	{
		return __PolarLineSeriesBaseImplementation;
	}
}
