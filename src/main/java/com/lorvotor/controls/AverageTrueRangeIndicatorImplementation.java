/*
 * Connects the average true range calculation to the strategy-based indicator base class. It
 * returns a new AverageTrueRangeIndicatorStrategy on each call, uses its own class as the style
 * key, and keeps the period in a dependency property that defaults to 14.
 */
package com.lorvotor.controls;

class AverageTrueRangeIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new AverageTrueRangeIndicatorStrategy();
	}


	protected Class<?> getStyleKeyType()
	{
		return AverageTrueRangeIndicatorImplementation.class;
	}

	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(14, AverageTrueRangeIndicatorImplementation.class);
	public int setPeriod(int value)
	{
		this.setValue(AverageTrueRangeIndicatorImplementation.periodProperty, value);
		// Returns the argument as given, without reading the property back.
		return value;
	}
	public int getPeriod()
	{
		return (Integer)this.getValue(AverageTrueRangeIndicatorImplementation.periodProperty);
	}

	protected int periodOverride()
	{
		return getPeriod();
	}
}
