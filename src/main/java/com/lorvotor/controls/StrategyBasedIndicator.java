package com.lorvotor.controls;

/**
 * Base of the indicators whose values a calculation strategy works out.
 */
public abstract class StrategyBasedIndicator extends FinancialIndicator
{
	private StrategyBasedIndicatorImplementation __StrategyBasedIndicatorImplementation;

	StrategyBasedIndicator(StrategyBasedIndicatorImplementation implementation)
	{
		super(implementation);
		__StrategyBasedIndicatorImplementation = implementation;
	}

	@Override
	StrategyBasedIndicatorImplementation getImplementation()
	{
		return __StrategyBasedIndicatorImplementation;
	}
}
