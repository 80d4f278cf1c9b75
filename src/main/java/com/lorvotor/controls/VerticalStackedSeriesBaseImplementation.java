/*
 * Implementation of a stacked series drawn vertically: categories run along a
 * CategoryYAxisImplementation and values along a NumericXAxisImplementation. Each axis is a
 * dependency property whose change callback raises a property-changed notification. That
 * notification reaches propertyUpdatedOverride, which moves axis registration from the old axis to
 * the new one, recalculates buckets and re-renders. The offset and the category width are both
 * derived from the Y axis, using the view's window rect, viewport and effective viewport.
 */
package com.lorvotor.controls;

abstract class VerticalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{
	/**
	 * Returns the value it stores so that a call can be used inside an assignment.
	 */
	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		this.setValue(VerticalStackedSeriesBaseImplementation.xAxisProperty, value);
		return value;
	}
	public NumericXAxisImplementation getXAxis()
	{
		return (NumericXAxisImplementation)this.getValue(VerticalStackedSeriesBaseImplementation.xAxisProperty);
	}
	public static final String XAxisPropertyName = "XAxis";
	/**
	 * The default is null. The callback casts the owner to this class and forwards the old and new
	 * values under the name "XAxis", so the property must only be set on instances of this class.
	 */
	public static DependencyProperty xAxisProperty = DependencyProperty.register(
		XAxisPropertyName, 
		NumericXAxisImplementation.class, 
		VerticalStackedSeriesBaseImplementation.class,
		new PropertyMetadata(
		(NumericXAxisImplementation)null,
		new PropertyChangedCallback() {
			
			@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
				 {
					((VerticalStackedSeriesBaseImplementation)o).raisePropertyChanged(
					XAxisPropertyName, e.getOldValue(), e.getNewValue());
				}
				
			}
		})
	);
	public CategoryYAxisImplementation setYAxis(CategoryYAxisImplementation value)
	{
		this.setValue(VerticalStackedSeriesBaseImplementation.yAxisProperty, value);
		return value;
	}
	public CategoryYAxisImplementation getYAxis()
	{
		return (CategoryYAxisImplementation)this.getValue(VerticalStackedSeriesBaseImplementation.yAxisProperty);
	}
	public static final String YAxisPropertyName = "YAxis";
	public static DependencyProperty yAxisProperty = DependencyProperty.register(
		YAxisPropertyName, 
		CategoryYAxisImplementation.class, 
		VerticalStackedSeriesBaseImplementation.class,
		new PropertyMetadata(
		(CategoryYAxisImplementation)null,
		new PropertyChangedCallback() {
			
			@Override
			public void invoke(DependencyObject o, DependencyPropertyChangedEventArgs e) {
				 {
					((VerticalStackedSeriesBaseImplementation)o).raisePropertyChanged(
					YAxisPropertyName, e.getOldValue(), e.getNewValue());
				}
				
			}
		})
	);

	/**
	 * In this vertical layout the Y axis is the category axis used by the base class.
	 */
	@Override
	protected CategoryAxisBaseImplementation getCategoryAxis()
	{
		return this.getYAxis();
	}

	@Override
	public double getOffsetValue()
	{
		// Uses the current Y axis together with the view's window rect, viewport and effective
		// viewport, so the result changes whenever zoom or pan changes any of these.
		return this.getFramePreparer().getOffset(
			this.getYAxis(), 
			this.getView().getWindowRect(), 
			this.getView().getViewport(), 
			this.getEffectiveViewport(this.getView()));
	}

	@Override
	public double getCategoryWidth()
	{
		// Dereferences the Y axis directly, so a NullPointerException is thrown if this is called
		// before a Y axis is set.
		return 
			this.getYAxis().getCategorySize(
				this.getView().getWindowRect(), 
				this.getView().getViewport(), 
				this.getEffectiveViewport(this.getView()));
	}

	@Override
	public AxisImplementation fetchXAxis()
	{
		return this.getXAxis();
	}

	@Override
	public AxisImplementation fetchYAxis()
	{
		return this.getYAxis();
	}

	/// <summary>
	/// Triggers the update of the range for a given numerical axis.
	/// </summary>
	/// <returns>True if range was set and false if the range does not have to be set.</returns>
	@Override
	public boolean updateNumericAxisRange()
	{
		// Short-circuits to false when no X axis is set; otherwise it returns the axis's own
		// updateRange result.
		return (this.getXAxis() != null && this.getXAxis().updateRange());
	}
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (XAxisPropertyName.equals(propertyName))
		{
			// This is a reference comparison, so assigning the same axis instance again skips
			// re-registration and re-rendering.
			if (oldValue != newValue)
			{
				this.deregisterForAxis(
					Caster.dynamicCast(oldValue, AxisImplementation.class));
				this.registerForAxis(
					Caster.dynamicCast(newValue, AxisImplementation.class));
				// Buckets are recalculated at the current resolution before rendering, so the
				// render uses buckets built against the new axis.
				this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
				this.renderSeries(false);
				this.notifyThumbnailAppearanceChanged();
			}
		}
		else
			if (YAxisPropertyName.equals(propertyName))
			{
				if (oldValue != newValue)
				{
					this.deregisterForAxis(
						Caster.dynamicCast(oldValue, AxisImplementation.class));
					this.registerForAxis(
						Caster.dynamicCast(newValue, AxisImplementation.class));
					this.getCategoryView().getBucketCalculator().calculateBuckets(this.getResolution());
					// Only a Y axis change refreshes the numeric X axis range here. It is done
					// before renderSeries, so the render sees the updated range.
					this.updateNumericAxisRange();
					this.renderSeries(false);
					this.notifyThumbnailAppearanceChanged();
				}
			}
	}

	/**
	 * True only when the object casts to CategoryYAxisImplementation, because the cast yields null
	 * otherwise.
	 */
	public boolean canUseAsYAxis(Object axis)
	{
		return Caster.dynamicCast(axis, CategoryYAxisImplementation.class) != null;
	}

	public boolean canUseAsXAxis(Object axis)
	{
		return Caster.dynamicCast(axis, NumericXAxisImplementation.class) != null;
	}

	@Override
	public boolean getIsVertical()
	{
		// Always true, so callers treat this series as vertical.
		return true;
	}
}
