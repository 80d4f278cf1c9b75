package com.lorvotor.controls;

/**
 * Public numeric angle axis of a polar chart. Its range, from the minimum to the maximum value,
 * runs once round the circle; without them it follows the values of the series plotted against
 * it, so angles in degrees need 0 and 360.
 */
public class NumericAngleAxis extends Axis
{
	private NumericAngleAxisImplementation __NumericAngleAxisImplementation;

	public NumericAngleAxis()
	{
		this(new NumericAngleAxisImplementation());
	}

	NumericAngleAxis(NumericAngleAxisImplementation implementation)
	{
		super(implementation);
		__NumericAngleAxisImplementation = implementation;
	}

	@Override
	NumericAngleAxisImplementation getImplementation()
	{
		return __NumericAngleAxisImplementation;
	}

	public double getMinimumValue()
	{
		return __NumericAngleAxisImplementation.getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		__NumericAngleAxisImplementation.setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return __NumericAngleAxisImplementation.getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		__NumericAngleAxisImplementation.setMaximumValue(value);
	}
}
