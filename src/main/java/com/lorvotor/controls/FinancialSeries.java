/*
 * Public face of a price-data series: every setting goes through to the
 * FinancialSeriesImplementation given to the constructor. The axis setters store the public axis
 * object for the getters and pass its implementation down. The five member-path properties are not
 * stored here, so the getters always read back what the implementation holds.
 */
package com.lorvotor.controls;

/**
 * Base of the series drawn from price data: the items' open, high, low, close and volume
 * members, plotted against a category X axis and a numeric Y axis.
 */
public abstract class FinancialSeries extends Series
{
	/**
	 * The same object the base class gets, kept here under its financial type so its axis and
	 * member-path methods can be called.
	 */
	private FinancialSeriesImplementation __FinancialSeriesImplementation;
	private CategoryAxisBase _xAxis;
	private NumericYAxis _yAxis;

	FinancialSeries(FinancialSeriesImplementation implementation)
	{
		super(implementation);
		__FinancialSeriesImplementation = implementation;
	}

	@Override
	FinancialSeriesImplementation getImplementation()
	{
		return __FinancialSeriesImplementation;
	}

	public CategoryAxisBase getXAxis()
	{
		return _xAxis;
	}

	public void setXAxis(CategoryAxisBase value)
	{
		_xAxis = value;
		// A null axis clears the implementation's axis as well, so both sides stay in step.
		__FinancialSeriesImplementation.setXAxis(value == null ? null : value.getImplementation());
	}

	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}

	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		// As with the X axis, the public Y axis object is stored here and only its implementation
		// is passed down, with null passed as null.
		__FinancialSeriesImplementation.setYAxis(value == null ? null : value.getImplementation());
	}

	/**
	 * The names of the items' members holding the prices and the volume.
	 */
	public String getOpenMemberPath()
	{
		// The member paths are read from and written to the implementation on every call, so a
		// value set directly on the implementation shows up here too.
		return __FinancialSeriesImplementation.getOpenMemberPath();
	}

	public void setOpenMemberPath(String value)
	{
		__FinancialSeriesImplementation.setOpenMemberPath(value);
	}

	public String getHighMemberPath()
	{
		return __FinancialSeriesImplementation.getHighMemberPath();
	}

	public void setHighMemberPath(String value)
	{
		__FinancialSeriesImplementation.setHighMemberPath(value);
	}

	public String getLowMemberPath()
	{
		return __FinancialSeriesImplementation.getLowMemberPath();
	}

	public void setLowMemberPath(String value)
	{
		__FinancialSeriesImplementation.setLowMemberPath(value);
	}

	public String getCloseMemberPath()
	{
		return __FinancialSeriesImplementation.getCloseMemberPath();
	}

	public void setCloseMemberPath(String value)
	{
		__FinancialSeriesImplementation.setCloseMemberPath(value);
	}

	public String getVolumeMemberPath()
	{
		return __FinancialSeriesImplementation.getVolumeMemberPath();
	}

	public void setVolumeMemberPath(String value)
	{
		__FinancialSeriesImplementation.setVolumeMemberPath(value);
	}
}
