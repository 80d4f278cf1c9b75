/*
 * A public wrapper around a VerticalStackedSeriesBaseImplementation, which pairs a category Y axis
 * with a numeric X axis. The wrapper keeps the public axis objects in its own fields and passes
 * only their implementations down to the implementation object. The other members delegate
 * directly to that implementation object, which the constructor stores.
 */
package com.lorvotor.controls;

public abstract class VerticalStackedSeriesBase extends StackedSeriesBase
{
	private CategoryYAxis _yAxis;
	private NumericXAxis _xAxis;

	VerticalStackedSeriesBase(VerticalStackedSeriesBaseImplementation implementation)
	{
		super(implementation);
		this.__VerticalStackedSeriesBaseImplementation = implementation;

	}

	public CategoryYAxis getYAxis()
	{
		return this._yAxis;
	}
	/**
	 * Caches the public axis so that getYAxis returns this same object, then hands the
	 * implementation its inner axis. A null value clears the axis on both sides.
	 */
	public void setYAxis(CategoryYAxis value)
	{
		this._yAxis = value;
		if (value == null)
		{
			this.__VerticalStackedSeriesBaseImplementation.setYAxis(null);
		}
		else
		{
			this.__VerticalStackedSeriesBaseImplementation.setYAxis(value.getImplementation());
		}
	}

	public NumericXAxis getXAxis()
	{
		return this._xAxis;
	}
	public void setXAxis(NumericXAxis value)
	{
		this._xAxis = value;
		if (value == null)
		{
			this.__VerticalStackedSeriesBaseImplementation.setXAxis(null);
		}
		else
		{
			this.__VerticalStackedSeriesBaseImplementation.setXAxis(value.getImplementation());
		}
	}

	@Override
	public boolean getIsVertical() {return __VerticalStackedSeriesBaseImplementation.getIsVertical(); }

	@Override
	public double getOffsetValue() {return __VerticalStackedSeriesBaseImplementation.getOffsetValue(); }

	@Override
	public double getCategoryWidth() {return __VerticalStackedSeriesBaseImplementation.getCategoryWidth(); }

	/**
	 * Delegates to the implementation, which accepts only objects that cast to
	 * CategoryYAxisImplementation.
	 */
	public boolean canUseAsYAxis(Object axis)
	{
		return __VerticalStackedSeriesBaseImplementation.canUseAsYAxis(axis);
	}

	public boolean canUseAsXAxis(Object axis)
	{
		return __VerticalStackedSeriesBaseImplementation.canUseAsXAxis(axis);
	}

	private VerticalStackedSeriesBaseImplementation __VerticalStackedSeriesBaseImplementation;

}
