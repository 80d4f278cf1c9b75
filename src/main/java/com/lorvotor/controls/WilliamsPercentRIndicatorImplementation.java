/*
 * Stores the look-back period as a dependency property with a default of 14, which periodOverride
 * reports to the base class. getCalculationStrategy creates a new Williams %R strategy on every
 * call.
 */
package com.lorvotor.controls;

class WilliamsPercentRIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(14, WilliamsPercentRIndicatorImplementation.class);

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new WilliamsPercentRIndicatorStrategy();
	}
	@Override
	protected Class getStyleKeyType()
	{
		return WilliamsPercentRIndicatorImplementation.class;
	}

	public int setPeriod(int value)
	{
		this.setValue(periodProperty, value);
		return value;
	}

	public int getPeriod()
	{
		return (Integer)this.getValue(periodProperty);
	}

	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}
}
