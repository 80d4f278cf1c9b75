package com.lorvotor.controls;

///	<summary>
///	Represents a fast stochastic oscillator indicator.
///	</summary>
///	<remarks>
///	<para>A fast stochastic oscillator is a momentum indicator 
///	that uses support and resistance levels. This term is used 
///	to distinguish it from the (slow) stochastic oscillator which 
///	is taken by smoothing the raw values of the fast stochastic oscillator.
///	</para>
///	</remarks>
public class FastStochasticOscillatorIndicator extends StrategyBasedIndicator
{
	///	<summary>
	///	Returns the underlying <see cref="FastStochasticOscillatorIndicatorImplementation"/> implementation class.
	///	</summary>
	private FastStochasticOscillatorIndicatorImplementation implementation;

	/**
	 * Returns the same object passed to super, typed as the concrete implementation.
	 */
	@Override
	FastStochasticOscillatorIndicatorImplementation getImplementation()
	{
		return implementation;
	}

	///	<summary>
	///	Initializes a new instance of the <see cref="FastStochasticOscillatorIndicator"/> class.
	///	</summary>
	public FastStochasticOscillatorIndicator()
		
	{
		this(new FastStochasticOscillatorIndicatorImplementation());
	}

	///	<summary>
	///	Initializes a new instance of the <see cref="FastStochasticOscillatorIndicator"/> class.
	///	</summary>
	///	<param name="implementation">An instance of the <see cref="FastStochasticOscillatorIndicatorImplementation"/> used by the public <see cref="FastStochasticOscillatorIndicator"/>.</param>
	FastStochasticOscillatorIndicator(FastStochasticOscillatorIndicatorImplementation implementation)
	{
		super(implementation);

		// Kept here so getImplementation can return the concrete type without a cast.
		this.implementation = implementation;
	}

	///	#region Properties

	///	<summary>
	///	Gets or sets the period.
	///	</summary>
	public int getPeriod()
	{
		// Delegates to the implementation's dependency property, whose default is 14.
		return this.getImplementation().getPeriod();
	}

	public void setPeriod(int value)
	{
		this.getImplementation().setPeriod(value);
	}

	///	#endregion //Properties
}
