/*
 * Public indicator that also keeps its implementation in a field of the narrower type, so
 * getImplementation returns ItemwiseStrategyBasedIndicatorImplementation with no cast.
 */
package com.lorvotor.controls;

public class ItemwiseStrategyBasedIndicator extends StrategyBasedIndicator
{
	private ItemwiseStrategyBasedIndicatorImplementation __ItemwiseStrategyBasedIndicatorImplementation;
	@Override
	ItemwiseStrategyBasedIndicatorImplementation getImplementation()
	{
		return __ItemwiseStrategyBasedIndicatorImplementation;
	}

	ItemwiseStrategyBasedIndicator(ItemwiseStrategyBasedIndicatorImplementation implementation)
	{
		super(implementation);
		// Stored after super runs, so it is available to anything that calls getImplementation
		// later.
		__ItemwiseStrategyBasedIndicatorImplementation = implementation;
	}
}
