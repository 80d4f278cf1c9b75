package com.lorvotor.controls;

/**
 * Stacked series plotted against a category X axis and a numeric Y axis. Axis changes arrive
 * through the dependency property callbacks below.
 */
abstract class HorizontalStackedSeriesBaseImplementation extends StackedSeriesBaseImplementation
{
	// #region Members
	// <summary>
	// Identifies the <see cref="XAxis"/> dependency property.
	// </summary>
    public static final String XAxisPropertyName = "XAxis";
    /**
     * A change raises property changed, which reaches propertyUpdatedOverride. Axis registration
     * and re-rendering happen there. The default is null.
     */
    public static DependencyProperty xAxisProperty = DependencyProperty.register(XAxisPropertyName, CategoryAxisBaseImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
    {
        @Override
        public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
        {
            ((HorizontalStackedSeriesBaseImplementation)d).raisePropertyChanged(XAxisPropertyName, e.getOldValue(), e.getNewValue());
        }
    }));
    
    // <summary>
    // Identifies the <see cref="YAxis"/> dependency property.
    // </summary>
    public static final String YAxisPropertyName = "YAxis";
    public static DependencyProperty yAxisProperty = DependencyProperty.register(YAxisPropertyName, NumericYAxisImplementation.class, HorizontalStackedSeriesBaseImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
    {
        @Override
        public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
        {
            ((HorizontalStackedSeriesBaseImplementation)d).raisePropertyChanged(YAxisPropertyName, e.getOldValue(), e.getNewValue());
        }
    }));
	
	// #endregion
	
	// #region Overrides
	
	// #region XAxis
	/**
	* Gets or sets the X axis for this series to use.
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
	
	// #endregion
	
	// #region YAxis
	/**
	* Gets or sets the YAxis for this series to use.
	*/
	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		setValue(yAxisProperty, value);
		return value;
	}
	
	public NumericYAxisImplementation getYAxis()
	{
		return (NumericYAxisImplementation)getValue(yAxisProperty);
	}
	
	// #endregion
	
	// #region OffsetValue
	/// <summary>
	/// Gets the offset value computed by the frame preparer for the X axis
	/// </summary>
	@Override
	public double getOffsetValue()
	{
		// The offset is computed against the X axis from the view's window rect and viewports.
		return getFramePreparer().getOffset(getXAxis(), getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
	
	// #endregion
	
	// #region CategoryWidth
	/// <summary>
	/// Gets the CategoryWidth based on the current Axis Interval Setting
	/// </summary>
	@Override
	public double getCategoryWidth()
	{
		// An X axis must be set first. With none, getXAxis() is null and this call throws
		// NullPointerException.
		return getXAxis().getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
	
	// #endregion
	
	// #endregion
	// #region AbstractSeries Overrides
	
	// #region FetchXAxis
	@Override
	public AxisImplementation fetchXAxis()
	{
		return getXAxis();
	}
	
	// #endregion
	
	// #region FetchYAxis
	@Override
	public AxisImplementation fetchYAxis()
	{
		return getYAxis();
	}
	
	// #endregion
	
	// #region UpdateNumericAxisRange
	@Override
	public boolean updateNumericAxisRange()
	{
		// This short-circuits, so a missing Y axis reports false and no range is updated.
		return getYAxis() != null && getYAxis().updateRange();
	}
	
	// #endregion
	
	// #region UpdateActualAreaFillOpacity
	/// <summary>
	/// Updates the actual area fill opacity of this series and its fragments
	/// </summary>
	@Override
	protected void updateActualAreaFillOpacity()
	{
		{
			XamDataChartImplementation xamComboChart = Caster.dynamicCast(getSeriesViewer(), XamDataChartImplementation.class);
			if (xamComboChart != null)
			{
				// A NaN area fill opacity means unset, so the chart view's default is used. When
				// the viewer is not a XamDataChartImplementation, the opacity is left unchanged.
				setActualAreaFillOpacity(Double.isNaN(getAreaFillOpacity()) ? xamComboChart.getChartView().getDefaultAreaFillOpacity() : getAreaFillOpacity());
				// Each stacked fragment then refreshes its own opacity from this series.
				IEnumerator__1<StackedFragmentSeriesImplementation> enumerator = getActualSeries().getEnumerator();
				while (enumerator.moveNext())
				{
					enumerator.getCurrent().updateAreaFillOpacity();
				}
			}
		}
	}
	
	// #endregion
	
	// #region PropertyUpdatedOverride
	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// The base handling runs before the axis-specific work below.
		if (propertyName != null)
		{
			switch (propertyName)
			{
				case "XAxis":
					// Setting the same axis again does nothing. Without this check the series
					// would be deregistered, re-registered and re-rendered for no change.
					if (oldValue != newValue)
					{
						// The old axis is deregistered before the new one is registered, so the
						// series stays attached only to the current axis.
						deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
						registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
						// Buckets depend on the axis, so they are recomputed before rendering.
						getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
						renderSeries(false);
						notifyThumbnailAppearanceChanged();
					}
					break;
				case "YAxis":
					if (oldValue != newValue)
					{
						deregisterForAxis(Caster.dynamicCast(oldValue, AxisImplementation.class));
						registerForAxis(Caster.dynamicCast(newValue, AxisImplementation.class));
						getCategoryView().getBucketCalculator().calculateBuckets(getResolution());
						// Only the Y axis path refreshes the numeric range. It runs before
						// rendering, so the series draws against the updated range.
						updateNumericAxisRange();
						renderSeries(false);
						notifyThumbnailAppearanceChanged();
					}
					break;
				}
		}
	}
	
	// #endregion
	
	// #region CanUseAsYAxis
	public boolean canUseAsYAxis(Object container)
	{
		return Caster.dynamicCast(container, NumericYAxisImplementation.class) != null;
	}
	
	// #endregion
	
	// #region CanUseAsXAxis
	public boolean canUseAsXAxis(Object container)
	{
		// Only these two category X axis kinds are accepted, although the XAxis property is typed
		// as the wider CategoryAxisBaseImplementation.
		return Caster.dynamicCast(container, CategoryXAxisImplementation.class) != null || Caster.dynamicCast(container, CategoryDateTimeXAxisImplementation.class) != null;
	}
	
	// #endregion
	
	// #endregion
}
