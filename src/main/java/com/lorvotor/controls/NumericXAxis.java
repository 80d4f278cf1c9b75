package com.lorvotor.controls;

/**
 * Public horizontal numeric axis. Without a minimum or maximum value its range follows
 * the values of the series plotted against it; a logarithmic axis snaps that range out to powers of
 * its logarithm base.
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

	public double getMinimumValue()
	{
		return __NumericXAxisImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		__NumericXAxisImplementation.setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return __NumericXAxisImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		__NumericXAxisImplementation.setMaximumValue(value);
	}

	public boolean getIsLogarithmic()
	{
		return __NumericXAxisImplementation.getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		__NumericXAxisImplementation.setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		return __NumericXAxisImplementation.getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		__NumericXAxisImplementation.setLogarithmBase(value);
	}
}
