/*
 * Indicator implementation drawn as an area that stores its period in a dependency property
 * defaulting to 14. periodOverride returns that stored value. Each getCalculationStrategy call
 * creates a new MoneyFlowIndexIndicatorStrategy.
 */
package com.lorvotor.controls;

class MoneyFlowIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	public static DependencyProperty periodProperty = createPeriodProperty(14, MoneyFlowIndexIndicatorImplementation.class);

	public MoneyFlowIndexIndicatorImplementation()
	{
		setDisplayType(IndicatorDisplayType.AREA);

	}

	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		return new MoneyFlowIndexIndicatorStrategy();
	}

	protected Class<?> getStyleKeyType()
	{
		return MoneyFlowIndexIndicatorImplementation.class;
	}

	public int setPeriod(int value)
	{

		setValue(periodProperty, value);
		return value;

	}

	public int getPeriod()
	{

		return ((Integer)getValue(periodProperty));
	}

	protected int periodOverride()
	{

		return getPeriod();
	}
}
