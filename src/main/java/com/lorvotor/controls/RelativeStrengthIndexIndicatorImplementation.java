/*
 * Supplies the relative strength index calculation strategy and a period stored as a dependency
 * property that defaults to 14.
 */
package com.lorvotor.controls;

class RelativeStrengthIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(14, RelativeStrengthIndexIndicatorImplementation.class);

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		// A new strategy object is returned on every call.
		return new RelativeStrengthIndexIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return RelativeStrengthIndexIndicatorImplementation.class;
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
