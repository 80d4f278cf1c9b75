package com.lorvotor.controls;

/**
 * Supplies the on balance volume strategy; it has no period.
 */
class OnBalanceVolumeIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new OnBalanceVolumeIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return OnBalanceVolumeIndicatorImplementation.class;
	}
}
