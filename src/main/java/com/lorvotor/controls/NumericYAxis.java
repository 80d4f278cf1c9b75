package com.lorvotor.controls;

/**
 * Public vertical numeric axis. Without a minimum or maximum value its range follows
 * the values of the series plotted against it; a logarithmic axis snaps that range out to powers of
 * its logarithm base.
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

	public double getMinimumValue()
	{
		return __NumericYAxisImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		__NumericYAxisImplementation.setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return __NumericYAxisImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		__NumericYAxisImplementation.setMaximumValue(value);
	}

	public boolean getIsLogarithmic()
	{
		return __NumericYAxisImplementation.getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		__NumericYAxisImplementation.setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		return __NumericYAxisImplementation.getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		__NumericYAxisImplementation.setLogarithmBase(value);
	}
}
