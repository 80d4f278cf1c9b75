package com.lorvotor.controls;

/**
 * Represents a technical indicator that calculates an oscillator based on Simple Moving Averages (SMA) of the given period of the volume column. 
 */ 

public class PercentageVolumeOscillatorIndicator  extends StrategyBasedIndicator
{
	/**
	 * The same implementation is passed to the base class. Both periods are stored as its
	 * dependency properties.
	 */
	private PercentageVolumeOscillatorIndicatorImplementation implementation;
	
	@Override
	PercentageVolumeOscillatorIndicatorImplementation getImplementation()
	{
		return implementation;
	}
	
	/**
	 * Initializes a new instance of the PercentageVolumeOscillatorIndicator class.
	 */
	public PercentageVolumeOscillatorIndicator()
	{
		this(new PercentageVolumeOscillatorIndicatorImplementation());
	}	
	
	/**
	 * This lets a caller supply the implementation. The base class and this field always share
	 * that instance.
	 */
	PercentageVolumeOscillatorIndicator(PercentageVolumeOscillatorIndicatorImplementation impl)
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
