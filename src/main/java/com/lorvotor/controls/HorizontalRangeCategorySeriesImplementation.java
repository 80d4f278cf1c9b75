/*
 * The series keeps its X and Y axes as dependency properties whose change callbacks report old and
 * new values under the axis names, and propertyUpdatedOverride reacts to those names by moving the
 * series' registration from the old axis to the new one and redrawing. Offset and category width
 * are read through the X axis against the view's window rect, viewport and effective viewport.
 * Updating the numeric range is handed to the Y axis.
 */
package com.lorvotor.controls;

/**
 * A range series with a category X axis and a numeric Y axis.
 */
abstract class HorizontalRangeCategorySeriesImplementation extends CategorySeriesImplementation
{
	/**
	 * These names tie together the registration, the change callbacks and propertyUpdatedOverride;
	 * a mismatch would stop the axis swap from running.
	 */
	public static final String XAxisPropertyName = "XAxis";
	public static final String YAxisPropertyName = "YAxis";

	/**
	 * Registered with a null default, so getXAxis returns null until an axis is set.
	 */
	public static DependencyProperty xAxisProperty = DependencyProperty.register(XAxisPropertyName, CategoryAxisBaseImplementation.class, HorizontalRangeCategorySeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalRangeCategorySeriesImplementation)d).raisePropertyChanged(XAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	/**
	 * The same pattern for the numeric Y axis.
	 */
	public static DependencyProperty yAxisProperty = DependencyProperty.register(YAxisPropertyName, NumericYAxisImplementation.class, HorizontalRangeCategorySeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((HorizontalRangeCategorySeriesImplementation)d).raisePropertyChanged(YAxisPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	/**
	 * Returns the value it was given, not the value read back from the property.
	 */
	public CategoryAxisBaseImplementation setXAxis(CategoryAxisBaseImplementation value)
	{
		setValue(xAxisProperty, value);
		return value;
	}
	public CategoryAxisBaseImplementation getXAxis()
	{
		return (CategoryAxisBaseImplementation)getValue(xAxisProperty);
	}

	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		setValue(yAxisProperty, value);
		return value;
	}
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)getValue(yAxisProperty);
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return getXAxis();
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return getYAxis();
	}

	@Override
	public boolean getIsRange()
	{
		return true;
	}

	/**
	 * The frame preparer works out the offset from the X axis and the view's window, viewport and
	 * effective viewport, so an X axis and a view must be present.
	 */
	public double getOffsetValue()
	{
		return getFramePreparer().getOffset(getXAxis(), getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}

	/**
	 * Needs an X axis, since getCategorySize is called on it.
	 */
	public double getCategoryWidth()
	{
		return getXAxis().getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}

	/**
	 * False while no Y axis is set; otherwise whatever the Y axis's range update returns.
	 */
	@Override
	public boolean updateNumericAxisRange()
	{
		return getYAxis() != null && getYAxis().updateRange();
	}

	/**
	 * True for a category X axis or a category date-time X axis, tested by dynamic cast; any other
	 * axis type gives false.
	 */
	public boolean canUseAsXAxis(Object axis)
	{
		return Caster.dynamicCast(axis, CategoryXAxisImplementation.class) != null || Caster.dynamicCast(axis, CategoryDateTimeXAxisImplementation.class) != null;
	}

	public boolean canUseAsYAxis(Object axis)
	{
		return Caster.dynamicCast(axis, NumericYAxisImplementation.class) != null;
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// The identity check skips re-setting the same axis; otherwise the old axis is
		// deregistered before the new one is registered, and the series is rendered again.
		if ((XAxisPropertyName.equals(propertyName) || YAxisPropertyName.equals(propertyName)) && oldValue != newValue)
		{
			deregisterForAxis((AxisImplementation)oldValue);
			registerForAxis((AxisImplementation)newValue);
			renderSeries(false);
		}
	}
}
