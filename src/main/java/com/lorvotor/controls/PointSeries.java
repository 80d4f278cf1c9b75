package com.lorvotor.controls;

/**
 * Public point series over a category X axis and a numeric Y axis.
 */
public class PointSeries extends HorizontalAnchoredCategorySeries
{
	private PointSeriesImplementation __PointSeriesImplementation;

	@Override
	PointSeriesImplementation getImplementation()
	{
		return __PointSeriesImplementation;
	}

	public PointSeries()
	{
		this(new PointSeriesImplementation());
	}

	PointSeries(PointSeriesImplementation implementation)
	{
		super(implementation);
		__PointSeriesImplementation = implementation;
	}
}
