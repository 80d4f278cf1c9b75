/*
 * A public indicator that wraps a NegativeVolumeIndexIndicatorImplementation; the package-private
 * constructor lets a caller pass in its own instance.
 */
package com.lorvotor.controls;

public class NegativeVolumeIndexIndicator extends StrategyBasedIndicator
{
	private NegativeVolumeIndexIndicatorImplementation implementation;

	@Override
	NegativeVolumeIndexIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	public NegativeVolumeIndexIndicator()
	{
		this(new NegativeVolumeIndexIndicatorImplementation());
	}

	NegativeVolumeIndexIndicator(NegativeVolumeIndexIndicatorImplementation implementation)
	{
		super(implementation);
		// Kept in a typed field so getImplementation can return the narrow type.
		this.implementation = implementation;
	}
}
