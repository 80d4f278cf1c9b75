package com.lorvotor.controls;

/**
 * Supplies the ease of movement strategy; it has no period.
 */
class EaseOfMovementIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new EaseOfMovementIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return EaseOfMovementIndicatorImplementation.class;
	}
}
