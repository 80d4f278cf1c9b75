/*
 * Holds the band-width indicator's period and multiplier as dependency properties and passes them
 * to the base class through the override hooks. getCalculationStrategy returns a fresh
 * BollingerBandWidthIndicatorStrategy on each call.
 */
package com.lorvotor.controls;

class BollingerBandWidthIndicatorImplementation extends StrategyBasedIndicatorImplementation  
{
	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new BollingerBandWidthIndicatorStrategy();
	}

	/**
	* Name of the Multiplier property.
	*/
	public static final String MultiplierPropertyName = "Multiplier";
	
	/**
	 * The period defaults to 20.
	 */
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(20, BollingerBandWidthIndicatorImplementation.class);

	/**
	 * The multiplier defaults to 2.0.
	 */
	public static DependencyProperty multiplierProperty = StrategyBasedIndicatorImplementation.createMultiplierProperty(2.0d, BollingerBandWidthIndicatorImplementation.class);

	@Override
	protected Class<?> getStyleKeyType()
	{
		return BollingerBandWidthIndicatorImplementation.class;
	}

	/**
	 * Returns the argument rather than rereading the property.
	 */
	public int setPeriod(int value)
	{ 
		this.setValue(BollingerBandWidthIndicatorImplementation.periodProperty, value); 
		return value;
	} 
	public int getPeriod()
	{ 
		// The cast requires the stored value to be an Integer.
		return ((Integer)this.getValue(BollingerBandWidthIndicatorImplementation.periodProperty)).intValue(); 
	} 


	@Override
	protected int periodOverride()
	{
		return getPeriod();
	}


	public double setMultiplier(double value)
	{ 
		this.setValue(BollingerBandWidthIndicatorImplementation.multiplierProperty, value); 
		return value;
	} 
	public double getMultiplier()
	{ 
		// Likewise, the multiplier must be stored as a Double.
		return ((Double)this.getValue(BollingerBandWidthIndicatorImplementation.multiplierProperty)).doubleValue(); 
	} 


	@Override
	protected double multiplierOverride()
	{
		return getMultiplier();
	}
}
