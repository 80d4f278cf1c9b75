/*
 * Groups an x and a y numeric axis, an inversion flag for each, and an items source into one
 * mutable holder with paired setters and getters. Each setter stores its value and returns it, so
 * a call can sit inside an expression. Nothing is computed or checked here. The inversion flags
 * are stored apart from the axes, so each keeps its last set value when an axis is replaced.
 */
package com.lorvotor.controls;

class ScatterAxisInfoCache
{
	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		_xAxis = value;
		return value;
	}

	public NumericXAxisImplementation getXAxis()
	{
		return _xAxis;
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		_yAxis = value;
		return value;
	}

	public NumericYAxisImplementation getYAxis()
	{
		return _yAxis;
	}

	public boolean setXAxisIsInverted(boolean value)
	{
		_xAxisIsInverted = value;
		return value;
	}

	public boolean getXAxisIsInverted()
	{
		return _xAxisIsInverted;
	}

	public boolean setYAxisIsInverted(boolean value)
	{
		_yAxisIsInverted = value;
		return value;
	}

	public boolean getYAxisIsInverted()
	{
		return _yAxisIsInverted;
	}

	public IFastItemsSource setFastItemsSource(IFastItemsSource value)
	{
		_fastItemsSource = value;
		return value;
	}

	public IFastItemsSource getFastItemsSource()
	{
		return _fastItemsSource;
	}
	private NumericXAxisImplementation _xAxis;
	private NumericYAxisImplementation _yAxis;
	private boolean _xAxisIsInverted;
	private boolean _yAxisIsInverted;
	private IFastItemsSource _fastItemsSource;
}
