/*
 * Public face of a size scale: every property getter and setter forwards to a
 * SizeScaleImplementation, so this class stores no values of its own. The package-private
 * constructor registers the wrapper as the implementation's external object. The public
 * constructor only supplies a new implementation.
 */
package com.lorvotor.controls;

/**
 * Defines the minimum and maximum values, which are used to determine the size of bubble series markers.
 */
public class SizeScale
{
	private SizeScaleImplementation __SizeScaleImplementation;
	SizeScaleImplementation getImplementation() { return this.__SizeScaleImplementation; }

	public SizeScale()
	{
		this(new SizeScaleImplementation());
	}
	SizeScale(SizeScaleImplementation implementation)
	{
		this.__SizeScaleImplementation = implementation;
		// Registering here means the implementation can reach this wrapper from the moment the
		// wrapper exists.
		implementation.setExternalObject(this);
	}

	public double getMinimumValue()
	{
		// Returns NaN until a minimum is set, because NaN is the registered default.
		return this.getImplementation().getMinimumValue();
	}

	public void setMinimumValue(double value)
	{
		this.getImplementation().setMinimumValue(value);
	}

	public double getMaximumValue()
	{
		return this.getImplementation().getMaximumValue();
	}

	public void setMaximumValue(double value)
	{
		this.getImplementation().setMaximumValue(value);
	}

	public boolean getIsLogarithmic()
	{
		return this.getImplementation().getIsLogarithmic();
	}

	public void setIsLogarithmic(boolean value)
	{
		this.getImplementation().setIsLogarithmic(value);
	}

	public int getLogarithmBase()
	{
		// Defaults to 10, as set in the implementation's property metadata.
		return this.getImplementation().getLogarithmBase();
	}

	public void setLogarithmBase(int value)
	{
		this.getImplementation().setLogarithmBase(value);
	}
}
