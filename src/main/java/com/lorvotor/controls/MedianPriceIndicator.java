/*
 * Public wrapper whose default constructor creates its own MedianPriceIndicatorImplementation,
 * passes it to the base class and keeps a typed reference for getImplementation.
 */
package com.lorvotor.controls;

public class MedianPriceIndicator extends ItemwiseStrategyBasedIndicator
{
	MedianPriceIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	/**
	 * Initializes a new instance of the MedianPriceIndicator class.
	 */
	public MedianPriceIndicator()
	{
		this(new MedianPriceIndicatorImplementation());
	}

	MedianPriceIndicator(MedianPriceIndicatorImplementation impl)
	{
		super(impl);
		implementation = impl;
	}

	private MedianPriceIndicatorImplementation implementation;
}
