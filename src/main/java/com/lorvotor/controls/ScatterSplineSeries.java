package com.lorvotor.controls;

/**
 * Public scatter spline series: a smooth line through its (x, y) points in their order.
 */
public class ScatterSplineSeries extends ScatterBase
{
	private ScatterSplineSeriesImplementation __ScatterSplineSeriesImplementation;

	@Override
	ScatterSplineSeriesImplementation getImplementation()
	{
		return __ScatterSplineSeriesImplementation;
	}

	public ScatterSplineSeries()
	{
		this(new ScatterSplineSeriesImplementation());
	}

	ScatterSplineSeries(ScatterSplineSeriesImplementation implementation)
	{
		super(implementation);
		__ScatterSplineSeriesImplementation = implementation;
	}
}
