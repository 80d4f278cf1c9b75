package com.lorvotor.controls;

/**
 * Supplies the market facilitation index strategy, worked out row by row.
 */
class MarketFacilitationIndexIndicatorImplementation extends ItemwiseStrategyBasedIndicatorImplementation
{
	@Override
	public ItemwiseIndicatorCalculationStrategy getItemwiseStrategy()
	{
		return new MarketFacilitationIndexIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return MarketFacilitationIndexIndicatorImplementation.class;
	}
}
