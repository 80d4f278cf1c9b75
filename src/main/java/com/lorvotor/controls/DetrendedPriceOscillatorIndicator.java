package com.lorvotor.controls;

/**
 * DetrendedPriceOscillatorIndicator calculates Detrended Price Oscillator ( DPO ) for XYData.
 * 
 *  Detrended Price Oscillator is an indicator designed to remove trend from price and make 
 *  it easier to identify cycles.
 *  It uses the formula to calculate buy and sell signals:
 *  DPO = Price - Simple Moving Average
 *  Where
 *  Price is the close price of a column in supplied source data
 *  Simple Moving Average is the moving average of a column in supplied source data
 *  on an appropriate number of periods back in the source data.
 *  Detrended Price Oscillator is calculated in two steps:
 *  1. Calculate Simple Moving Average.
 *  2. Calculate DPO
 */
public class DetrendedPriceOscillatorIndicator extends StrategyBasedIndicator {

	/**
	 * Gets the __DetrendedPriceOscillatorIndicatorImplementation.
	 *	Implementation for getImplementation() method we override.
	 */ 
	private DetrendedPriceOscillatorIndicatorImplementation __DetrendedPriceOscillatorIndicatorImplementation;
	
	/**
	 * Gives the implementation with its concrete type, so callers need no cast.
	 */
	@Override
	DetrendedPriceOscillatorIndicatorImplementation getImplementation()
	{
		return __DetrendedPriceOscillatorIndicatorImplementation;
	}
	
	/**
	 * Each public instance creates and owns its own implementation.
	 */
	public DetrendedPriceOscillatorIndicator()
	{
		this(new DetrendedPriceOscillatorIndicatorImplementation());
	}
	
	DetrendedPriceOscillatorIndicator(DetrendedPriceOscillatorIndicatorImplementation implementation)
	{
		super(implementation);
		// The typed reference is kept next to the base class's copy. Both refer to the same
		// object.
		__DetrendedPriceOscillatorIndicatorImplementation = implementation;
	}
	
	//#region Properties
	
	/**
	 * Gets or sets the period of the Detrended Price Oscillator Indicator.
	 * For example number of days, number of months or number of years, depending on the data.
	 */
	
	public int getPeriod()
	{
		// The value lives on the implementation's periodProperty. It is 20 until it is set.
		return __DetrendedPriceOscillatorIndicatorImplementation.getPeriod();
	}

	/**
	 * Goes through setValue, so any change callback on periodProperty runs.
	 */
	public void setPeriod(int value)
	{
		__DetrendedPriceOscillatorIndicatorImplementation.setPeriod(value);
	}
	
	//#endregion
}
