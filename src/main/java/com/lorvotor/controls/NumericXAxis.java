package com.lorvotor.controls;

/**
 * Public horizontal numeric axis; its range follows the values of the series plotted against it.
 */
public class NumericXAxis extends Axis
{
	private NumericXAxisImplementation __NumericXAxisImplementation;

	public NumericXAxis()
	{
		this(new NumericXAxisImplementation());
	}

	NumericXAxis(NumericXAxisImplementation implementation)
	{
		super(implementation);
		__NumericXAxisImplementation = implementation;
	}

	@Override
	NumericXAxisImplementation getImplementation()
	{
		return __NumericXAxisImplementation;
	}
}
