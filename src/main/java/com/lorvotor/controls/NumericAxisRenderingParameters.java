package com.lorvotor.controls;

/**
 * Rendering parameters of a numeric axis: the base parameters plus whether the axis is
 * logarithmic and the base the tick marks step in.
 */
class NumericAxisRenderingParameters extends AxisRenderingParametersBase
{
	private boolean _isLogarithmic;
	public boolean setIsLogarithmic(boolean value)
	{
		_isLogarithmic = value;
		return value;
	}

	private int _logarithmBase;
	public int setLogarithmBase(int value)
	{
		_logarithmBase = value;
		return value;
	}
}
