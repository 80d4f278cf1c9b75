/*
 * A public weighted-close indicator that passes its WeightedCloseIndicatorImplementation to the
 * base indicator and also keeps it for getImplementation.
 */
package com.lorvotor.controls;

public class WeightedCloseIndicator extends ItemwiseStrategyBasedIndicator
{
	private WeightedCloseIndicatorImplementation __WeightedCloseIndicatorImplementation;

	WeightedCloseIndicatorImplementation getImplementation()
	{
		return __WeightedCloseIndicatorImplementation;
	}

	public WeightedCloseIndicator()
	{
		this(new WeightedCloseIndicatorImplementation());
	}

	WeightedCloseIndicator(WeightedCloseIndicatorImplementation implementation)
	{	
		super(implementation);
		__WeightedCloseIndicatorImplementation = implementation;
	}
}
