/*
 * A public Williams %R indicator that wraps a WilliamsPercentRIndicatorImplementation, passes it
 * to the base indicator, and forwards reads and writes of the period to that implementation's
 * dependency property.
 */
package com.lorvotor.controls;

public class WilliamsPercentRIndicator extends StrategyBasedIndicator
{
	private WilliamsPercentRIndicatorImplementation __WilliamsPercentRIndicatorImplementation;

	WilliamsPercentRIndicatorImplementation getImplementation()
	{
		return __WilliamsPercentRIndicatorImplementation;
	}

	public WilliamsPercentRIndicator()
	{
		this(new WilliamsPercentRIndicatorImplementation());
	}

	WilliamsPercentRIndicator(WilliamsPercentRIndicatorImplementation implementation)
	{
		super(implementation);
		__WilliamsPercentRIndicatorImplementation = implementation;
	}

	public int getPeriod()
	{
		return __WilliamsPercentRIndicatorImplementation.getPeriod();
	}

	public void setPeriod(int value)
	{
		__WilliamsPercentRIndicatorImplementation.setPeriod(value);
	}
}
