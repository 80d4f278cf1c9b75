package com.lorvotor.controls;

/**
 * Public numeric radius axis of a polar or radial chart. Its minimum value lies at the pole;
 * without one the range starts at the smallest value of the series plotted against it.
 */
public class NumericRadiusAxis extends Axis
{
	private NumericRadiusAxisImplementation __NumericRadiusAxisImplementation;

	public NumericRadiusAxis()
	{
		this(new NumericRadiusAxisImplementation());
	}

	NumericRadiusAxis(NumericRadiusAxisImplementation implementation)
	{
		super(implementation);
		__NumericRadiusAxisImplementation = implementation;
	}

	@Override
	NumericRadiusAxisImplementation getImplementation()
	{
		return __NumericRadiusAxisImplementation;
	}

	public double getMinimumValue()
	{
		return __NumericRadiusAxisImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		__NumericRadiusAxisImplementation.setMinimumValue(value);
	}
}
