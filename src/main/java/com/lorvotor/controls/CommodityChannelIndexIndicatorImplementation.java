package com.lorvotor.controls;

class CommodityChannelIndexIndicatorImplementation extends StrategyBasedIndicatorImplementation
{
	/**
	 * Gets the Indicator Calculation Strategy that the Indicator is calculated with.
	 */
	@Override	
	protected IndicatorCalculationStrategy getCalculationStrategy()
	{
		// A new strategy object is created on every call, so no calculation state carries over
		// between calls.
		return new CommodityChannelIndexIndicatorStrategy();
	}
	
	@Override
	protected Class<?> getStyleKeyType()
	{
		return CommodityChannelIndexIndicatorImplementation.class;
	}
	
    /**
     * The property that controls the Period of the Indicator.
     */
	public static DependencyProperty periodProperty = createPeriodProperty(20,CommodityChannelIndexIndicatorImplementation.class);
	
	/**
	 * Gets or sets the number of units (rows) to use when creating a SMA value.
	 */	
	public int setPeriod(int value)
	{
		this.setValue(CommodityChannelIndexIndicatorImplementation.periodProperty, value);
		return value;
	}
	
	public int getPeriod()
	{
		return (int)this.getValue(CommodityChannelIndexIndicatorImplementation.periodProperty);
	}
	
	/**
	 * This is the period the base indicator uses, so changing the period changes the lookback
	 * window.
	 */
	@Override
	protected int periodOverride()
	{
		return this.getPeriod();
	}
}
