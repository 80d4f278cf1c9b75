package com.lorvotor.controls;

/**
 * Supplies the weighted close strategy, worked out row by row.
 */
class WeightedCloseIndicatorImplementation extends ItemwiseStrategyBasedIndicatorImplementation
{
	@Override
	public ItemwiseIndicatorCalculationStrategy getItemwiseStrategy()
	{
		return new WeightedCloseIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return WeightedCloseIndicatorImplementation.class;
	}
}
