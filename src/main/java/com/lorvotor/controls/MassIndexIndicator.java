package com.lorvotor.controls;

/** 
 * Calculates the Mass Index technical indicator for the underlying data source.
 */
public class MassIndexIndicator extends StrategyBasedIndicator
{
	/**
	 * Kept with its specific type so getImplementation can return it without a cast.
	 */
	private MassIndexIndicatorImplementation _implementation;

	@Override
	MassIndexIndicatorImplementation getImplementation()
	{
		return this._implementation;
	}

	/** 
	 * Initializes a new instance of the <c>MassIndexIndicator</c> class.
	 */
	public MassIndexIndicator()
	{
		// The public constructor always makes a new implementation.
		this(new MassIndexIndicatorImplementation());
	}

	MassIndexIndicator(MassIndexIndicatorImplementation implementation)
	{
		super(implementation);
		this._implementation = implementation;
	}
}
