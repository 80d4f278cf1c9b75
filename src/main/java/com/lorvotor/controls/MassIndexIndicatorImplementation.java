package com.lorvotor.controls;

/**
 * Supplies the mass index strategy, which uses a fixed window of 9 rows.
 */
class MassIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new MassIndexIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return MassIndexIndicatorImplementation.class;
	}
}
