package com.lorvotor.controls;

/**
 * Represents a technical indicator that calculates the percent difference between two Simple Moving Averages (SMA) of arbitrary periods. 
 */ 

public class PercentagePriceOscillatorIndicator extends StrategyBasedIndicator
{
	/**
	 * The same implementation is passed to the base class. Both periods are stored as its
	 * dependency properties.
	 */
	private PercentagePriceOscillatorIndicatorImplementation implementation;
	
	@Override
	PercentagePriceOscillatorIndicatorImplementation getImplementation()
	{
		return implementation;
	}
	
	/**
	 * Initializes a new instance of the PercentagePriceOscillatorIndicator class.
	 */
	public PercentagePriceOscillatorIndicator()
	{
		this(new PercentagePriceOscillatorIndicatorImplementation());
	}
	
	/**
	 * This lets a caller supply the implementation. The base class and this field always share
	 * that instance.
	 */
	PercentagePriceOscillatorIndicator(PercentagePriceOscillatorIndicatorImplementation impl)
	{
		super(impl);
		this.implementation = impl;
	}
	
	/**
	 * Gets or sets the short period of the Simple Moving Average (SMA).
	 */
	
	public int getShortPeriod()
	{
		return implementation.getShortPeriod();
	}
	
	public void setShortPeriod(int value)
	{
		implementation.setShortPeriod(value);
	}
	
	
	/**
	 * Gets or sets the long period of the Simple Moving Average (SMA).
	 */
	
	public int getLongPeriod()
	{
		return implementation.getLongPeriod();
	}
	
	public void setLongPeriod(int value)
	{
		implementation.setLongPeriod(value);
	}	
}
