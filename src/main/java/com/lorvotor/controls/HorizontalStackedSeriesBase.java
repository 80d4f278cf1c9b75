package com.lorvotor.controls;

/**
 * Public wrapper over a HorizontalStackedSeriesBaseImplementation. The axis setters keep the
 * wrapper's axes and the implementation's axes in step.
 */
public abstract class HorizontalStackedSeriesBase extends StackedSeriesBase
{
	// <remarks>
	// Keep track of a local reference to the XAxis wrapper.
	// </remarks>
	private CategoryAxisBase _xAxis;
	
	// <remarks>
	// Keep track of a local reference to the YAxis wrapper.
	// </remarks>
	private NumericYAxis _yAxis;
	
	HorizontalStackedSeriesBase(HorizontalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		// Kept as the specific implementation type, so axis, offset and width calls need no cast.
		__HorizontalStackedSeriesBaseImplementation = implementation;
		
	}
	
	private HorizontalStackedSeriesBaseImplementation __HorizontalStackedSeriesBaseImplementation;
	
	/**
	* Gets or sets the X axis for this series to use.
	*/
	public CategoryAxisBase getXAxis()
	{
		return _xAxis;
	}
	
	public void setXAxis(CategoryAxisBase value)
	{
		// The wrapper is cached before forwarding, so getXAxis returns the object that was set. A
		// null value also clears the implementation's axis.
		_xAxis = value;
		if (value == null)
		{
			__HorizontalStackedSeriesBaseImplementation.setXAxis(null);
		}
		else
		{
			__HorizontalStackedSeriesBaseImplementation.setXAxis(value.getImplementation());
		}
	}
	
	/**
	* Gets or sets the YAxis for this series to use.
	*/
	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}
	
	public void setYAxis(NumericYAxis value)
	{
		// Same order as setXAxis: cache the wrapper, then forward its implementation, or null.
		_yAxis = value;
		if (value == null)
		{
			__HorizontalStackedSeriesBaseImplementation.setYAxis(null);
		}
		else
		{
			__HorizontalStackedSeriesBaseImplementation.setYAxis(value.getImplementation());
		}
	}
	
	/**
	* Gets the current OffsetValue for the current Axis Interval Setting
	* See <see cref="StackedSeriesBase"/>.
	*/
	@Override
	public double getOffsetValue()
	{
		return __HorizontalStackedSeriesBaseImplementation.getOffsetValue();
	}
	
	/**
	* Gets the current CategoryWidth for the current Axis Interval Setting
	* See <see cref="StackedSeriesBase"/>.
	*/
	@Override
	public double getCategoryWidth()
	{
		return __HorizontalStackedSeriesBaseImplementation.getCategoryWidth();
	}
	
	/**
	* Returns whether or not this series can use the given
	* object as a Y axis. Returns true for NumericYAxis objects, false
	* otherwise.
	*/
	public boolean canUseAsYAxis(Object container)
	{
		return __HorizontalStackedSeriesBaseImplementation.canUseAsYAxis(container);
	}
	
	/**
	* Returns whether or not this series can use the given
	* object as an X axis. Returns true for CategoryXAxis and CategoryDateTimeXAxis
	* objects. Returns false otherwise
	*/
	public boolean canUseAsXAxis(Object container)
	{
		return __HorizontalStackedSeriesBaseImplementation.canUseAsXAxis(container);
	}
	
}
