/*
 * Hands out a new NegativeVolumeIndexIndicatorStrategy on each call and keys its style on this
 * class.
 */
package com.lorvotor.controls;

class NegativeVolumeIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new NegativeVolumeIndexIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return NegativeVolumeIndexIndicatorImplementation.class;
	}
}
