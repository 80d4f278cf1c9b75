package com.lorvotor.controls;

/** 
 * Calculates the Market Facilitation Index technical indicator for the underlying data source.
 */
public class MarketFacilitationIndexIndicator extends ItemwiseStrategyBasedIndicator
{
	/**
	 * Kept with its specific type so getImplementation can return it without a cast.
	 */
	private MarketFacilitationIndexIndicatorImplementation _implementation;

	@Override
	MarketFacilitationIndexIndicatorImplementation getImplementation()
	{
		return this._implementation;
	}

	/** 
	 * Initializes a new instance of the <c>MarketFacilitationIndexIndicator</c> class.
	 */
	public MarketFacilitationIndexIndicator()
	{
		// The public constructor always makes a new implementation. The package constructor lets
		// callers supply one.
		this(new MarketFacilitationIndexIndicatorImplementation());
	}

	MarketFacilitationIndexIndicator(MarketFacilitationIndexIndicatorImplementation implementation)
	{
		super(implementation);
		this._implementation = implementation;
	}
}
