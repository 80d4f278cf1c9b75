/*
 * Public face of the force index indicator. It hands its implementation to the base class and
 * forwards the period to it, so the period lives only in the implementation's period property.
 */
package com.lorvotor.controls;

public class ForceIndexIndicator extends StrategyBasedIndicator
{
	private ForceIndexIndicatorImplementation implementation;

	@Override
	ForceIndexIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	public ForceIndexIndicator()
	{
		this(new ForceIndexIndicatorImplementation());
	}

	ForceIndexIndicator(ForceIndexIndicatorImplementation implementation)
	{
		super(implementation);
		this.implementation = implementation;
	}

	public int getPeriod()
	{
		return this.getImplementation().getPeriod();
	}

	public void setPeriod(int value)
	{
		this.getImplementation().setPeriod(value);
	}
}
