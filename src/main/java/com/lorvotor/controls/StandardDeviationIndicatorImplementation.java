/*
 * Ties the standard deviation strategy to an indicator. The base constructor takes the strategy
 * from getCalculationStrategy, and periodOverride passes the Period property into each data
 * source. That property is registered through createPeriodProperty, so changing it reworks the
 * indicator.
 */
package com.lorvotor.controls;

/**
 * Supplies the standard deviation strategy and its period, 20 by default.
 */
class StandardDeviationIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(20, StandardDeviationIndicatorImplementation.class);

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new StandardDeviationIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return StandardDeviationIndicatorImplementation.class;
	}

	public int setPeriod(int value)
	{
		setValue(periodProperty, value);
		return value;
	}
	public int getPeriod()
	{
		return (Integer)getValue(periodProperty);
	}

	@Override
	protected int periodOverride()
	{
		return getPeriod();
	}
}
