package com.lorvotor.controls;

/**
 * The Money Flow Index Indicator displays the ratio of positive to negative money flow for a given security during specific time periods.
 */
public class MoneyFlowIndexIndicator extends StrategyBasedIndicator
{
	MoneyFlowIndexIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	/**
	 * Initializes a new instance of the MoneyFlowIndexIndicator class.
	 */
	public MoneyFlowIndexIndicator()
	{
		this(new MoneyFlowIndexIndicatorImplementation());
	}

	/**
	 * Shares one implementation with the base class, so period changes reach the calculation.
	 */
	MoneyFlowIndexIndicator(MoneyFlowIndexIndicatorImplementation impl)
	{
		super(impl);
		implementation = impl;
	}

	/**
	 * Gets or sets the period for the calculation of the Money Flow Index.
	 */
	public int getPeriod()
	{

		return implementation.getPeriod();

	}

	/**
	 * Forwards to the implementation's dependency property.
	 */
	public void setPeriod(int value)
	{
		implementation.setPeriod(value);
	}

	private MoneyFlowIndexIndicatorImplementation implementation;
}
