package com.lorvotor.controls;

/**
 * Supplies the typical price strategy; it has no period.
 */
class TypicalPriceIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new TypicalPriceIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return TypicalPriceIndicatorImplementation.class;
	}
}
