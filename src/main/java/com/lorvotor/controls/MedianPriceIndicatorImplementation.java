package com.lorvotor.controls;

/**
 * Supplies the median price strategy, worked out row by row.
 */
class MedianPriceIndicatorImplementation extends ItemwiseStrategyBasedIndicatorImplementation
{
	@Override
	public ItemwiseIndicatorCalculationStrategy getItemwiseStrategy()
	{
		return new MedianPriceIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return MedianPriceIndicatorImplementation.class;
	}
}
