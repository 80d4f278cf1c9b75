package com.lorvotor.controls;

/**
 * Public ATR indicator. Period reads and writes go straight to the implementation instance.
 */
public class AverageTrueRangeIndicator extends StrategyBasedIndicator
{
	private AverageTrueRangeIndicatorImplementation implementation;

	AverageTrueRangeIndicatorImplementation getImplementation()
	{
		return this.implementation;
	}

	public AverageTrueRangeIndicator()
	{
		this(new AverageTrueRangeIndicatorImplementation());
	}

	/**
	 * The same instance goes to the base class and to the field, so both work on one period value.
	 */
	AverageTrueRangeIndicator(AverageTrueRangeIndicatorImplementation impl)
	{
		super(impl);
		this.implementation = impl;
	}

	/**
	Gets or sets the period used for calculations.

	 
	 The average true range indicator requires a period to use when calculating.
	 This property controls that period.
	 
	 The default value is 14.
	 */
	public int getPeriod()
	{
		return this.implementation.getPeriod();
	}
	/**
	Gets or sets the period used for calculations.

	 
	 The average true range indicator requires a period to use when calculating.
	 This property controls that period.
	 
	 The default value is 14.
	 */
	public void setPeriod(int value)
	{
		this.implementation.setPeriod(value);
	}

}
