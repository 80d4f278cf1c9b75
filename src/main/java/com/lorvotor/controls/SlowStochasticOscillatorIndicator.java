/*
 * A public indicator whose period is stored in its implementation object. The public constructor
 * makes a new implementation; the package constructor takes one, hands it to the base class and
 * keeps it for getImplementation, so both read the same object.
 */
package com.lorvotor.controls;

public class SlowStochasticOscillatorIndicator extends StrategyBasedIndicator
{
	private SlowStochasticOscillatorIndicatorImplementation implementation;

	@Override
	SlowStochasticOscillatorIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	public SlowStochasticOscillatorIndicator()
	{
		this(new SlowStochasticOscillatorIndicatorImplementation());
	}

	SlowStochasticOscillatorIndicator(SlowStochasticOscillatorIndicatorImplementation implementation)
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
