/*
 * A public accumulation/distribution indicator that forwards its work to an implementation object.
 * The public constructor creates that object itself. The package constructor takes one, so the
 * base class and getImplementation share the same instance.
 */
package com.lorvotor.controls;

public class AccumulationDistributionIndicator extends StrategyBasedIndicator
{
	private AccumulationDistributionIndicatorImplementation implementation;

	@Override
	AccumulationDistributionIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	public AccumulationDistributionIndicator()
	{
		this(new AccumulationDistributionIndicatorImplementation());
	}

	AccumulationDistributionIndicator(AccumulationDistributionIndicatorImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}
}
