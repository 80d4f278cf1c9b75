/*
 * A public indicator that keeps its settings in a package-private implementation and forwards the
 * period to it.
 */
package com.lorvotor.controls;

public class RelativeStrengthIndexIndicator extends StrategyBasedIndicator
{
	/**
	 * Held with its exact type so the period calls need no cast; the default constructor creates a
	 * fresh one.
	 */
	private RelativeStrengthIndexIndicatorImplementation implementation;

	@Override
	RelativeStrengthIndexIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	public RelativeStrengthIndexIndicator()
	{
		this(new RelativeStrengthIndexIndicatorImplementation());
	}

	RelativeStrengthIndexIndicator(RelativeStrengthIndexIndicatorImplementation implementation)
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
