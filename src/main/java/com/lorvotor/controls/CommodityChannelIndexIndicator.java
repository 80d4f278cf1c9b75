package com.lorvotor.controls;

/**
 * Represents an Indicator that plots the Commodity Channel Index to an associated data source.
 */
public class CommodityChannelIndexIndicator extends StrategyBasedIndicator
{
	private CommodityChannelIndexIndicatorImplementation implementation;
	
	@Override
	CommodityChannelIndexIndicatorImplementation getImplementation()
	{
		return this.implementation;
	}
	
	/**
	 * Initializes a new instance of the CommodityChannelIndexIndicator class.
	 */
	public CommodityChannelIndexIndicator()
	{
		// The public constructor always supplies a fresh implementation, so each indicator owns
		// its own period value and calculation strategy.
		this(new CommodityChannelIndexIndicatorImplementation());
	}
	
	/**
	 * The wrapper keeps its own typed reference to the same object passed to the base class, so
	 * getters need no cast.
	 */
	CommodityChannelIndexIndicator(CommodityChannelIndexIndicatorImplementation impl)
	{
		super(impl);
		this.implementation = impl;
	}
	
	/**
	 * Gets or sets the number of units (rows) to use when creating a SMA value.
	 */
	public int getPeriod()
	{
		// Period is stored on the implementation, not here. The default is 20.
		return this.implementation.getPeriod();
	}
	
	public void setPeriod(int value)
	{
		this.implementation.setPeriod(value);
	}
}
