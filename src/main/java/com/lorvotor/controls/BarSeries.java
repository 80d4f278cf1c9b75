/*
 * A public bar series that keeps the public axes it was given and passes their implementations to
 * its BarSeriesImplementation, which also supplies the offset and category width.
 */
package com.lorvotor.controls;

/**
 * Public bar series: a bar per category of its Y axis, its length along the numeric X axis.
 */
public class BarSeries extends AnchoredCategorySeries
{
	private NumericXAxis _xAxis;
	private CategoryYAxis _yAxis;
	private BarSeriesImplementation __BarSeriesImplementation;

	@Override
	BarSeriesImplementation getImplementation()
	{
		return __BarSeriesImplementation;
	}

	public BarSeries()
	{
		this(new BarSeriesImplementation());
	}

	BarSeries(BarSeriesImplementation implementation)
	{
		super(implementation);
		__BarSeriesImplementation = implementation;
	}

	public NumericXAxis getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(NumericXAxis value)
	{
		// The public axis is stored as given, and a null one clears the implementation's axis.
		_xAxis = value;
		if (value == null)
		{
			__BarSeriesImplementation.setXAxis(null);
		}
		else
		{
			__BarSeriesImplementation.setXAxis(value.getImplementation());
		}
	}

	public CategoryYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(CategoryYAxis value)
	{
		_yAxis = value;
		if (value == null)
		{
			__BarSeriesImplementation.setYAxis(null);
		}
		else
		{
			__BarSeriesImplementation.setYAxis(value.getImplementation());
		}
	}

	@Override
	public double getOffsetValue()
	{
		// These values come from the implementation.
		return __BarSeriesImplementation.getOffsetValue();
	}

	@Override
	public double getCategoryWidth()
	{
		return __BarSeriesImplementation.getCategoryWidth();
	}
}
