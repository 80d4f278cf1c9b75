/*
 * Supplies the force index strategy, the style key and the period to the strategy-based indicator
 * base; the period is kept in a dependency property created with a default of 0.
 */
package com.lorvotor.controls;

class ForceIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	/**
	 * A period of 0 leaves the force index unsmoothed.
	 */
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(0, ForceIndexIndicatorImplementation.class);

	@Override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		// A new strategy object is built on every call.
		return new ForceIndexIndicatorStrategy();
	}

	@Override
	protected Class<?> getStyleKeyType()
	{
		return ForceIndexIndicatorImplementation.class;
	}

	public int setPeriod(int value)
	{
		this.setValue(periodProperty, value);
		return value;
	}

	public int getPeriod()
	{
		// setPeriod stores an autoboxed int, so the cast back to Integer matches what the property
		// holds.
		return (Integer)this.getValue(periodProperty);
	}

	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}
}
