/*
 * A public indicator wrapper bound to a TypicalPriceIndicatorImplementation. The implementation is
 * passed to the base class, and a typed reference to it is kept for getImplementation.
 */
package com.lorvotor.controls;

public class TypicalPriceIndicator extends StrategyBasedIndicator
{
	private TypicalPriceIndicatorImplementation __TypicalPriceIndicatorImplementation;
	/**
	 * Used internally by the wrapper 
	 */
	@Override
	TypicalPriceIndicatorImplementation getImplementation()
	{
		return __TypicalPriceIndicatorImplementation;
	}

	/** 
	  Instantiates an Instance of the TypicalPriceIndicator class
	*/
	public TypicalPriceIndicator ()
	{
		this(new TypicalPriceIndicatorImplementation());
	}
	/**
	 * Lets package code supply an existing implementation; the public constructor creates a new
	 * one.
	 */
	TypicalPriceIndicator (TypicalPriceIndicatorImplementation implementation)
	{
		super(implementation);
		__TypicalPriceIndicatorImplementation = implementation;
	}
}
