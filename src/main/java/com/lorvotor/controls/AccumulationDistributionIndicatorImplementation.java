/*
 * Gives the indicator base the accumulation/distribution strategy, a new one on each call. It
 * names its own class as the key for looking up its style.
 */
package com.lorvotor.controls;

class AccumulationDistributionIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new AccumulationDistributionIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return AccumulationDistributionIndicatorImplementation.class;
	}
}
