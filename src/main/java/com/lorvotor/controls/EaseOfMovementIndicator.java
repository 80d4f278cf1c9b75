package com.lorvotor.controls;

/**
 * Shows the ratio of volume and price movement. 
 **/
public class EaseOfMovementIndicator extends StrategyBasedIndicator
{
	private EaseOfMovementIndicatorImplementation implementation;
	/**
	 * Returns the implementation given to the constructor, typed as the ease-of-movement one.
	 */
	@Override
	EaseOfMovementIndicatorImplementation getImplementation() {
		
		return this.implementation;
	}
	
	/**
	 * Creates the new instance of EaseOfMovementIndicator.
	 **/
	public EaseOfMovementIndicator() {
		this(new EaseOfMovementIndicatorImplementation());
	}
	
	/** 
	 * Creates the new instance of EaseOfMovementIndicator.
	 * @param implementation the implementation backing this indicator
	 **/
	EaseOfMovementIndicator(EaseOfMovementIndicatorImplementation implementation) {
		super(implementation);
		this.implementation = implementation;
	}
}
