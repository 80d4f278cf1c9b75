package com.lorvotor.controls;

/**
 * Represents the implementation of a Chaikin Volatility indicator.
 * 
 */
class ChaikinVolatilityIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	/**
	 * Identifies the Period dependency property.
	 */
	public static DependencyProperty periodProperty = StrategyBasedIndicatorImplementation.createPeriodProperty(10, ChaikinVolatilityIndicatorImplementation.class);

	/**
	 * Gets the calculation strategy used by this indicator.
	 * 
	 * @return The calculation strategy.
	 */
	// override
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		// Returns a new strategy on every call. No instance is cached.
		return (IndicatorCalculationStrategy)new ChaikinVolatilityIndicatorStrategy();
	}

	/**
	 * Returns the type which identifies the style used to render this element.
	 * 
	 * @return The type which identifies the style used to render this element.
	 */
	// override
	protected Class<?> getStyleKeyType()
	{
		return ChaikinVolatilityIndicatorImplementation.class;
	}
	
	/**
	 * @param value
	 * @return the value set by the user
	 */
	public int setPeriod(int value)
	{
		this.setValue(periodProperty, value);

		// Returns the argument passed in, not a value read back from the property.
		return value;
	}
	/**
	 * @return the value set by the user
	 */
	public int getPeriod()
	{
		return (int)this.getValue(periodProperty);
	}

	/**
	 * Gets the value of the period.
	 * 
	 * @return
	 */
	// override
	protected int periodOverride()
	{
		// Supplies the base class with the Period dependency property value, which defaults to 10.
		return this.getPeriod();
	}
}
