package com.lorvotor.controls;

/**
 * Public spline series over a category X axis and a numeric Y axis.
 */
public class SplineSeries extends HorizontalAnchoredCategorySeries
{
	private SplineSeriesImplementation __SplineSeriesImplementation;

	@Override
	SplineSeriesImplementation getImplementation()
	{
		return __SplineSeriesImplementation;
	}

	public SplineSeries()
	{
		this(new SplineSeriesImplementation());
	}

	SplineSeries(SplineSeriesImplementation implementation)
	{
		super(implementation);
		__SplineSeriesImplementation = implementation;
	}
}
