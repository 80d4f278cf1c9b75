package com.lorvotor.controls;

/** Base class which represents a horizontal anchored category series. */
public abstract class HorizontalAnchoredCategorySeries extends AnchoredCategorySeries
{
	/**
	 * Each axis is kept here as its public wrapper, while the implementation holds the wrapper's
	 * implementation object. The setters update both together.
	 */
	private CategoryAxisBase _xAxis;
	private NumericYAxis _yAxis;
	private HorizontalAnchoredCategorySeriesImplementation __HorizontalAnchoredCategorySeriesImplementation;
	/**
	 * The same implementation object goes to the base class and to this field, so both forward to
	 * one instance.
	 */
	HorizontalAnchoredCategorySeries(HorizontalAnchoredCategorySeriesImplementation implementation)
	{
		super(implementation);
		__HorizontalAnchoredCategorySeriesImplementation = implementation;
	}

	/** Gets/Sets the value for the Horizontal Axis associated with this series. */
	public CategoryAxisBase getXAxis()
	{
		return _xAxis;
	}
	/**
	 * Keeps the wrapper for getXAxis and passes its implementation down. Null clears the axis on
	 * both sides.
	 */
	public void setXAxis(CategoryAxisBase value)
	{
		_xAxis = value;
		if (value == null)
		{
			__HorizontalAnchoredCategorySeriesImplementation.setXAxis(null);
		}
		else
		{
			__HorizontalAnchoredCategorySeriesImplementation.setXAxis(value.getImplementation());
		}
	}

	/** Gets/Sets the value for the Vertical Axis associated with this series. */
	public NumericYAxis getYAxis()
	{
		return _yAxis;
	}
	/**
	 * Keeps the wrapper for getYAxis and passes its implementation down. Null clears the axis on
	 * both sides.
	 */
	public void setYAxis(NumericYAxis value)
	{
		_yAxis = value;
		if (value == null)
		{
			__HorizontalAnchoredCategorySeriesImplementation.setYAxis(null);
		}
		else
		{
			__HorizontalAnchoredCategorySeriesImplementation.setYAxis(value.getImplementation());
		}
	}

	/** Gets the value that represents the fixed offset in the active axis from where
	 the units are counted and relative position is determined. */
	@Override
	public double getOffsetValue()
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.getOffsetValue();
	}

	/** The logical width of the category. */
	@Override
	public double getCategoryWidth()
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.getCategoryWidth();
	}

	/** Gets the value of the series for a given pixel coordinate. */
	@Override
	public double getSeriesValue(com.lorvotor.graphics.Point pixel, boolean useInterpolation, boolean skipUnknowns)
	{
		// The pixel is converted to the implementation's point type before the call.
		return this.__HorizontalAnchoredCategorySeriesImplementation.getSeriesValue(APIConverters.convertPoint(pixel), useInterpolation, skipUnknowns);
	}

	/** Gets the index of the previous point item (located to the left/top of given pixel point). */
	@Override
	public int getPreviousOrExactIndex(com.lorvotor.graphics.Point pixel, boolean forHighlighting)
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.getPreviousOrExactIndex(APIConverters.convertPoint(pixel), forHighlighting);
	}

	/**
	 * Gets the index of the next point item (located to the right/bottom of the given pixel
	 * point), or the item exactly at it.
	 */
	@Override
	public int getNextOrExactIndex(com.lorvotor.graphics.Point pixel, boolean forHighlighting)
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.getNextOrExactIndex(APIConverters.convertPoint(pixel), forHighlighting);
	}

	/** Gets position of the series for given pixel coordinate. */
	@Override
	public com.lorvotor.graphics.Point getSeriesValuePosition(com.lorvotor.graphics.Point pixel, boolean useInterpolation, boolean skipUnknowns)
	{
		// The pixel is converted on the way in, and the resulting position is converted back to
		// the public point type.
		return APIConverters.convertPoint(this.__HorizontalAnchoredCategorySeriesImplementation.getSeriesValuePosition(APIConverters.convertPoint(pixel), useInterpolation, skipUnknowns));
	}

	/** Determines whether the given object can be used as the X axis of this series. */
	public boolean canUseAsXAxis(Object axis)
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.canUseAsXAxis(axis);
	}

	/** Determines whether the given object can be used as the Y axis of this series. */
	public boolean canUseAsYAxis(Object axis)
	{
		return this.__HorizontalAnchoredCategorySeriesImplementation.canUseAsYAxis(axis);
	}
}
