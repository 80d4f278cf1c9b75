package com.lorvotor.controls;

/**
 * Public waterfall series over a category X axis and a numeric Y axis.
 */
public class WaterfallSeries extends HorizontalAnchoredCategorySeries
{
	private WaterfallSeriesImplementation __WaterfallSeriesImplementation;

	@Override
	WaterfallSeriesImplementation getImplementation()
	{
		return __WaterfallSeriesImplementation;
	}

	public WaterfallSeries()
	{
		this(new WaterfallSeriesImplementation());
	}

	WaterfallSeries(WaterfallSeriesImplementation implementation)
	{
		super(implementation);
		__WaterfallSeriesImplementation = implementation;
	}
}
