/*
 * Holds the oscillator's period as a dependency property with default 20, and supplies the base
 * implementation with its calculation strategy and the period it uses.
 */
package com.lorvotor.controls;

class DetrendedPriceOscillatorIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	//#region Fields
	
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(20, DetrendedPriceOscillatorIndicatorImplementation.class);
	
	//#endregion
	
	@Override
	protected Class<?> getStyleKeyType()
	{
		return DetrendedPriceOscillatorIndicatorImplementation.class;
	}
	
	//#region Implementation of abstract methods
	
	protected IndicatorCalculationStrategy getCalculationStrategy() { return new DetrendedPriceOscillatorIndicatorStrategy(); }
	
	@Override
	protected int periodOverride() { return this.getPeriod(); }

	public int setPeriod(int value)
	{
		setValue(DetrendedPriceOscillatorIndicatorImplementation.periodProperty, value);
		return value;
	}
	public int getPeriod()
	{
		// The cast expects an Integer, which both the default 20 and the boxed int stored by
		// setPeriod are.
		return (Integer)getValue(DetrendedPriceOscillatorIndicatorImplementation.periodProperty);
	}
}
