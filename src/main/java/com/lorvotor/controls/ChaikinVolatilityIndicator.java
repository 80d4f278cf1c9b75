package com.lorvotor.controls;

/**
 * Represents a Chaikin Volatility indicator.
 * 
 */
public class ChaikinVolatilityIndicator extends StrategyBasedIndicator
{
	/**
	 * The same object is passed to the base constructor and kept here as its concrete type, so
	 * Period can be reached without casts.
	 */
	private ChaikinVolatilityIndicatorImplementation _implementation;

	/**
	 * Gets the ChaikinVolatilityIndicatorImplementation instance.
	 * 
	 * @return The ChaikinVolatilityIndicatorImplementation instance.
	 */
	// override
	ChaikinVolatilityIndicatorImplementation getImplementation()
	{
		return this._implementation;
	}

	/**
	 * Initializes a new instance of the ChaikinVolatilityIndicator class.
	 * 
	 */
	public ChaikinVolatilityIndicator()
	{
		this(new ChaikinVolatilityIndicatorImplementation());
	}

	/**
	 * Initializes a new instance of the ChaikinVolatilityIndicator class.
	 * 
	 * @param implementation
	 */
	ChaikinVolatilityIndicator(ChaikinVolatilityIndicatorImplementation implementation)
	{
		super(implementation);
		this._implementation = implementation;
	}
	
	/**
	 * Gets or sets the Period of this Indicator.
	 * 
	 * @return The Period of this Indicator.
	 */
	public int getPeriod()
	{
		return this._implementation.getPeriod();
	}
	/**
	 * @param value
	 */
	public void setPeriod(int value)
	{
		// Period lives only on the implementation as a dependency property. This wrapper stores no
		// copy of it.
		this._implementation.setPeriod(value);
	}
}
