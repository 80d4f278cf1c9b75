/*
 * Connects the average directional index calculation to the strategy-based indicator base class.
 * It returns a new AverageDirectionalIndexIndicatorStrategy on each call, uses its own class as
 * the style key, and keeps the period in a dependency property that defaults to 14.
 */
package com.lorvotor.controls;

class AverageDirectionalIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new AverageDirectionalIndexIndicatorStrategy();
	}


	protected Class<?> getStyleKeyType()
	{
		return AverageDirectionalIndexIndicatorImplementation.class;
	}

	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(14, AverageDirectionalIndexIndicatorImplementation.class);
	public int setPeriod(int value)
	{
		this.setValue(AverageDirectionalIndexIndicatorImplementation.periodProperty, value);
		// Returns the argument as given, without reading the property back.
		return value;
	}
	public int getPeriod()
	{
		return (Integer)this.getValue(AverageDirectionalIndexIndicatorImplementation.periodProperty);
	}

	protected int periodOverride()
	{
		return getPeriod();
	}
}
