package com.lorvotor.controls;

/**
 * Public vertical numeric axis; its range follows the values of the series plotted against it.
 */
public class NumericYAxis extends Axis
{
	private NumericYAxisImplementation __NumericYAxisImplementation;

	public NumericYAxis()
	{
		this(new NumericYAxisImplementation());
	}

	NumericYAxis(NumericYAxisImplementation implementation)
	{
		super(implementation);
		__NumericYAxisImplementation = implementation;
	}

	@Override
	NumericYAxisImplementation getImplementation()
	{
		return __NumericYAxisImplementation;
	}
}
