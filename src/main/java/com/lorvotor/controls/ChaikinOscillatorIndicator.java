package com.lorvotor.controls;

/**
 * Implements Chaikin's Oscillator(Money Flow Indicator)
 */
public class ChaikinOscillatorIndicator extends StrategyBasedIndicator
{
	/**
	 * Returns the typed implementation kept by the constructor, so no cast is needed.
	 */
	@Override
	ChaikinOscillatorIndicatorImplementation getImplementation()
	{
		return __ChaikinOscillatorIndicatorImplementation;
	}

	private ChaikinOscillatorIndicatorImplementation __ChaikinOscillatorIndicatorImplementation;

	/**
	 * Initializes a new instance of the ChaikinOscillatorIndicator class.
	 */
	public ChaikinOscillatorIndicator()
	{
		this(new ChaikinOscillatorIndicatorImplementation());
	}

	/**
	 * Keeps a typed reference to the same implementation passed to the base class.
	 */
	ChaikinOscillatorIndicator(ChaikinOscillatorIndicatorImplementation implementation)
	{
		super(implementation);
		__ChaikinOscillatorIndicatorImplementation = implementation;
	}

	/**
	 * Gets or sets the number of periods for the small (fast) SMA of the The Money Flow
	 * line.
	 *
	 */
	public int getShortPeriod()
	{
		return __ChaikinOscillatorIndicatorImplementation.getShortPeriod();
	}
	/**
	 * Gets or sets the number of periods for the small (fast) SMA of the The Money Flow
	 * line.
	 *
	 */
	public void setShortPeriod(int value)
	{
		// Delegates to the implementation, where the default is 3 periods.
		__ChaikinOscillatorIndicatorImplementation.setShortPeriod(value);
	}
	/**
	 * Gets or sets the number of periods for the large (slow) SMA of the The Money Flow
	 * Line.
	 */
	public int getLongPeriod()
	{
		return __ChaikinOscillatorIndicatorImplementation.getLongPeriod();
	}
	/**
	 * Gets or sets the number of periods for the large (slow) SMA of the The Money Flow
	 * Line.
	 */
	public void setLongPeriod(int value)
	{
		// Delegates to the implementation, where the default is 10 periods.
		__ChaikinOscillatorIndicatorImplementation.setLongPeriod(value);
	}

}
