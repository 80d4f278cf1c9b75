package com.lorvotor.controls;

/**
 * Supplies the price volume trend strategy; it has no period.
 */
class PriceVolumeTrendIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new PriceVolumeTrendIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return PriceVolumeTrendIndicatorImplementation.class;
	}
}
