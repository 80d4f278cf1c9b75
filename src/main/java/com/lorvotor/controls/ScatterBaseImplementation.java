/*
 * Implements the shared behaviour of scatter-style series that plot one point per data item, using
 * an X and a Y numeric column read from the item source through two member paths. Settings are
 * held as dependency properties. Every change to them, and to the two columns, funnels through
 * raisePropertyChanged into propertyUpdatedOverride, which re-registers columns or axes, resets
 * the trend line and re-renders as needed. Rendering snapshots the view rectangles, has
 * prepareFrame fill a ScatterFrame with cached points, winnowed markers, trend line points and
 * error bar geometry, and then has renderFrame draw that frame into a ScatterBaseView. For
 * animation, three frames (current, previous and transition) are rotated, and the transition frame
 * is interpolated as TransitionProgress changes. Thumbnails and alternate views reuse the same
 * prepare and render pair on frames of their own.
 */
package com.lorvotor.controls;

/**
 * Satisfies ISupportsErrorBars by handing its own X and Y axes to the error bar machinery. The
 * concrete series classes build on it.
 */
abstract class ScatterBaseImplementation extends MarkerSeriesImplementation implements ISupportsErrorBars {
	
	/**
	 * Creates a new instance of the <see cref="ScatterBaseView"/> class.
	 * 
	 * @return A new instance of the <see cref="ScatterBaseView"/> class.
	 */
	protected SeriesView createView() { 
		// onViewCreated casts whatever view is created back to ScatterBaseView, so this factory
		// and that cast must stay in agreement.
		return new ScatterBaseView(this); 
		}
	
	/**
	 * Called when a new visualization has been created for the series.
	 * 
	 * @param view The new visualization that has been created.
	 */
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The typed handle lets later code reach the trend line manager, the marker manager and
		// the error bar surfaces without casting. propertyUpdatedOverride dereferences it on every
		// property change without a null check, so the view must exist before any property update
		// arrives.
		setScatterView((ScatterBaseView) view);
	}
	
	
	public ScatterBaseView setScatterView(ScatterBaseView value)
	{
		_scatterView = value;
		return value;
	}
	public ScatterBaseView getScatterView()
	{
		return _scatterView;
	}
	/**
	 * Set only through onViewCreated. It is the view used by normal rendering, as opposed to the
	 * thumbnail and alternate views that are passed in explicitly.
	 */
	private ScatterBaseView _scatterView;
	
	
	public ScatterBaseImplementation()
	{
		// A frame exists before the first thumbnail render, so renderThumbnail has something to
		// draw even when a thumbnail prepare is skipped.
		this.setThumbnailFrame(new ScatterFrame());
		// Empty cached rectangles mean getViewInfo falls back to the live view rectangles until
		// cacheViewInfo fills the cache.
		_cachedWindowRect = Rect.getEmpty();
		_cachedViewportRect = Rect.getEmpty();
	}
	
	public ScatterAxisInfoCache setAxisInfoCache(ScatterAxisInfoCache value)
	{
		_axisInfoCache = value;
		return value;
	}
	public ScatterAxisInfoCache getAxisInfoCache()
	{
		return _axisInfoCache;
	}
	/**
	 * prepareFrame and renderFrame replace this with a fresh snapshot. calculateCachedPoints, the
	 * error bar sizing methods and getMarkerLocations then read the axes, the inversion flags and
	 * the item source from it instead of from the live properties.
	 */
	private ScatterAxisInfoCache _axisInfoCache;
	
	
	public static final String XAxisPropertyName = "XAxis";
	/**
	 * Each dependency property here follows the same pattern: it is registered against this class
	 * with a default, and its change callback re-raises the change under its property name. That
	 * re-raised change is what propertyUpdatedOverride switches on. The XAxis default is null, so
	 * the series starts with no axis attached.
	 */
	public static DependencyProperty xAxisProperty = DependencyProperty.register(
			XAxisPropertyName,
			NumericXAxisImplementation.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						// The callback casts the owner back to this class. The property is
						// registered with ScatterBaseImplementation as its owner type, so only
						// instances of it reach here.
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									XAxisPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	public NumericXAxisImplementation setXAxis(NumericXAxisImplementation value)
	{
		setValue(xAxisProperty, value);
		return value;
	}
	
	public NumericXAxisImplementation getXAxis()
	{
		// Returns null until an axis is assigned. Callers such as invalidateAxes and
		// validateSeries test for that.
		return (NumericXAxisImplementation)getValue(xAxisProperty);
	}
	
	
	public static final String YAxisPropertyName = "YAxis";
	/**
	 * The Y axis counterpart of xAxisProperty. Its change is handled by the YAxis branch of
	 * propertyUpdatedOverride, which moves the series registration between axes.
	 */
	public static DependencyProperty yAxisProperty = DependencyProperty.register(
			YAxisPropertyName,
			NumericYAxisImplementation.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									YAxisPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public NumericYAxisImplementation setYAxis(NumericYAxisImplementation value)
	{
		setValue(yAxisProperty, value);
		return value;
	}
	
	public NumericYAxisImplementation getYAxis()
	{
		
		return (NumericYAxisImplementation) getValue(yAxisProperty);
	}
	
	public static final String XMemberPathPropertyName = "XMemberPath";
	/**
	 * Holds the item property name that the X column is built from. Changing it only swaps the
	 * column when an item source is present.
	 */
	public static DependencyProperty xMemberPathProperty = DependencyProperty.register(
			XMemberPathPropertyName,
			String.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									XMemberPathPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public String setXMemberPath(String value)
	{
		setValue(xMemberPathProperty, value);
		return value;
	}
	public String getXMemberPath()
	{
		return (String) getValue(xMemberPathProperty);
	}
	
	
	/**
	 * XColumn is not a dependency property. Its change notification is raised by hand in
	 * setXColumn, using this name, so that propertyUpdatedOverride can react to it like any other
	 * property.
	 */
	public static final String XColumnPropertyName = "XColumn";
	
	/**
	 * Private because the column is derived state. It is only swapped in response to item source
	 * or member path changes inside propertyUpdatedOverride.
	 */
	private IFastItemColumn__1<Double> setXColumn(IFastItemColumn__1<Double> value)
	{
		// The check compares references, so assigning the same column object again raises nothing.
		// For example, two successive setXColumn(null) calls raise one change at most.
		if (xColumn != value)
		{
			// The old column is read before the field is overwritten, so the raised change carries
			// both the outgoing column and the incoming one.
			IFastItemColumn__1<Double> old = getXColumn();
			xColumn = value;
			raisePropertyChanged(XColumnPropertyName, old, getXColumn());
		}
		return value;
	}
	private IFastItemColumn__1<Double> xColumn;
	public IFastItemColumn__1<Double> getXColumn()
	{
		return xColumn;
	}
	
	
	public static final String YMemberPathPropertyName = "YMemberPath";
	/**
	 * Holds the item property name for the Y column. mustReact also compares incoming data change
	 * names against this path.
	 */
	public static DependencyProperty yMemberPathProperty = DependencyProperty.register(
			YMemberPathPropertyName,
			String.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									YMemberPathPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public String setYMemberPath(String value)
	{
		setValue(yMemberPathProperty, value);
		return value;
	}
	public String getYMemberPath()
	{
		return (String) getValue(yMemberPathProperty);
	}
	

	public static final String YColumnPropertyName = "YColumn";
	
	/**
	 * Mirrors setXColumn: it compares references, captures the old value, assigns the new one and
	 * raises a YColumn change only when the column actually differs.
	 */
	private IFastItemColumn__1<Double> setYColumn(IFastItemColumn__1<Double> value)
	{
		if (yColumn != value)
		{
			IFastItemColumn__1<Double> old = getYColumn();
			yColumn = value;
			raisePropertyChanged(YColumnPropertyName, old, getYColumn());
		}
		return value;
	}
	private IFastItemColumn__1<Double> yColumn;
	public IFastItemColumn__1<Double> getYColumn()
	{
		return yColumn;
	}
	
	
	/**
	 * Defaults to TrendLineType.NONE. prepareFrame still asks the trend line manager to prepare a
	 * line on every pass and passes this type through.
	 */
	public static DependencyProperty trendLineTypeProperty = DependencyProperty.register(
			"TrendLineType",
			TrendLineType.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					TrendLineType.NONE,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineType", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public TrendLineType setTrendLineType(TrendLineType value)
	{
		setValue(trendLineTypeProperty, value);
		return value;
	}
	public TrendLineType getTrendLineType()
	{
		return (TrendLineType) getValue(trendLineTypeProperty);
	}
	
	
	/**
	 * The user-specified trend line brush. A change to it goes through updateIndexedProperties,
	 * which has the view refresh its trend line brush.
	 */
	public static DependencyProperty trendLineBrushProperty = DependencyProperty.register(
			"TrendLineBrush",
			Brush.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineBrush", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public Brush setTrendLineBrush(Brush value)
	{
		setValue(trendLineBrushProperty, value);
		return value;
	}
	public Brush getTrendLineBrush()
	{
		return (Brush) getValue(trendLineBrushProperty);
	}
	
	
	// The actual brush being used to draw the trendline.
	
	public static DependencyProperty actualTrendLineBrushProperty = DependencyProperty.register(
			"ActualTrendLineBrush",
			Brush.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"ActualTrendLineBrush", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	public Brush setActualTrendLineBrush(Brush value)
	{
		setValue(actualTrendLineBrushProperty, value);
		return value;
	}
	public Brush getActualTrendLineBrush()
	{
		return (Brush) getValue(actualTrendLineBrushProperty);
	}
	
	
	/**
	 * The default thickness is converted with DeviceUtils.toPixelUnits once, when the class loads,
	 * so the stored default is already in pixel units.
	 */
	public static DependencyProperty trendLineThicknessProperty = DependencyProperty.register(
			"TrendLineThickness",
			Double.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					DeviceUtils.toPixelUnits(1.5),
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineThickness", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public double setTrendLineThickness(double value)
	{
		setValue(trendLineThicknessProperty, value);
		return value;
	}
	public double getTrendLineThickness()
	{
		// Unboxes the stored Double, so the stored value must be a Double. The setter's autoboxing
		// of a double keeps it that way.
		return (Double) getValue(trendLineThicknessProperty);
	}
	
	
	public static DependencyProperty trendLineDashCapProperty = DependencyProperty.register(
			"TrendLineDashCap",
			LineCapType.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					LineCapType.FLAT,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineDashCap", e.getOldValue(), e.getNewValue());
						}
						
					}
					)); 
	
	
	public LineCapType setTrendLineDashCap(LineCapType value)
	{
		setValue(trendLineDashCapProperty, value);
		return value;
	}
	public LineCapType getTrendLineDashCap()
	{
		return (LineCapType) getValue(trendLineDashCapProperty);
	}
	
	
	/**
	 * This registration passes only the change callback to PropertyMetadata, with no default value
	 * argument, unlike the other properties here.
	 */
	public static DependencyProperty trendLineDashArrayProperty = DependencyProperty.register(
			"TrendLineDashArray",
			DoubleCollection.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineDashArray", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public DoubleCollection setTrendLineDashArray(DoubleCollection value)
	{
		setValue(trendLineDashArrayProperty, value);
		return value;
	}
	public DoubleCollection getTrendLineDashArray()
	{
		return (DoubleCollection) getValue(trendLineDashArrayProperty);
	}
	
	
	/**
	 * The default period is 7. prepareFrame passes this period to the trend line manager together
	 * with both columns.
	 */
	public static DependencyProperty trendLinePeriodProperty = DependencyProperty.register(
			"TrendLinePeriod",
			Integer.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					7,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLinePeriod", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public int setTrendLinePeriod(int value)
	{
		setValue(trendLinePeriodProperty, value);
		return value;
	}
	public int getTrendLinePeriod()
	{
		return (Integer) getValue(trendLinePeriodProperty);
	}
	
	
	public static final String MarkerCollisionAvoidancePropertyName = "MarkerCollisionAvoidance";
	/**
	 * Defaults to CollisionAvoidanceType.NONE. Any change triggers a full non-animated re-render
	 * and a thumbnail refresh.
	 */
	public static DependencyProperty markerCollisionAvoidanceProperty = DependencyProperty.register(
			MarkerCollisionAvoidancePropertyName,
			CollisionAvoidanceType.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					CollisionAvoidanceType.NONE,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									MarkerCollisionAvoidancePropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	public CollisionAvoidanceType setMarkerCollisionAvoidance(CollisionAvoidanceType value)
	{
		setValue(markerCollisionAvoidanceProperty, value);
		return value;
	}
	public CollisionAvoidanceType getMarkerCollisionAvoidance()
	{
		return (CollisionAvoidanceType) getValue(markerCollisionAvoidanceProperty);
	}
	
	
	/**
	 * Gets the axis to use as the x axis for error bars.
	 */
	public AxisImplementation getGetErrorBarsXAxis()
	{
		// Exposed for ISupportsErrorBars. It returns whatever X axis is currently assigned,
		// including null.
		return getXAxis();
	}
	
	
	
	/**
	 * Gets the axis to use as the y axis for error bars.
	 */
	public AxisImplementation getGetErrorBarsYAxis()
	{
		// Returns the current Y axis, which may be null, for the error bar machinery.
		return getYAxis();
	}
	
	
	/**
	 * The trend line Z index defaults to 1001. Changes are only re-raised, so any use of it is
	 * left to other code.
	 */
	public static DependencyProperty trendLineZIndexProperty = DependencyProperty.register(
			"TrendLineZIndex",
			Integer.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					1001,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									"TrendLineZIndex", e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	public int setTrendLineZIndex(int value)
	{
		setValue(trendLineZIndexProperty, value);
		return value;
	}
	
	public int getTrendLineZIndex()
	{
		return (Integer) getValue(trendLineZIndexProperty);
	}
	
	private static final String ErrorBarSettingsPropertyName = "ErrorBarSettings";
	/**
	 * MaximumMarkers Dependency Property
	 */
	public static final String MaximumMarkersPropertyName = "MaximumMarkers";
	/**
	 * The default limit is 400. The same value gates several paths: prepLinePoints and
	 * calculateCachedPoints skip their work above it, renderSeriesOverride refuses animation above
	 * it, and winnowMarkers receives it as the cap.
	 */
	public static DependencyProperty maximumMarkersProperty = DependencyProperty.register(
			MaximumMarkersPropertyName,
			Integer.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					400,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									MaximumMarkersPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	/**
	 * @param value The maximum number of markers to display before winnowing.
	 * <remarks>
	 * By default, scatter series do not display more than <c>400</c> markers at any given time. At this point a winnowing process begins and attempts to remove the least visible markers.
	 * </remarks>
	 */
	public int setMaximumMarkers(int value)
	{
		setValue(maximumMarkersProperty, value);
		return value;
	}
	
	/**
	 * @return The maximum number of markers to display before winnowing.
	 * 
	 * <remarks>
	 * By default, scatter series do not display more than <c>400</c> markers at any given time. At this point a winnowing process begins and attempts to remove the least visible markers.
	 * </remarks>
	 */
	public int getMaximumMarkers()
	{
		return (Integer) getValue(maximumMarkersProperty);
	}
	
	
	/**
	 * The three frames rotated by renderSeriesOverride during animation. The animation draws
	 * transitionFrame, interpolated between previousFrame and currentFrame.
	 */
	public ScatterFrame currentFrame;
	public ScatterFrame previousFrame;
	public ScatterFrame transitionFrame;
	
	
	/**
	 * Updates the series' axes.
	 */
		public  void invalidateAxes(){
			
		    // The base class runs first. Each attached axis then re-renders itself with false, and
		    // a missing axis is simply skipped.
		    super.invalidateAxes();
		    
		    if (getXAxis() != null) {
		        getXAxis().renderAxis(false);
		    }
		    if (getYAxis() != null) {
		    	getYAxis().renderAxis(false);
		    } 
	}
	
	
	/**
	 * Defaults to null, meaning no error bars. renderErrorBars hides the error bar surfaces
	 * whenever this is null.
	 */
	public static DependencyProperty errorBarSettingsProperty = DependencyProperty.register(
			ErrorBarSettingsPropertyName,
			ScatterErrorBarSettings.class,
			ScatterBaseImplementation.class,
			new PropertyMetadata(
					null,
					/*onChanged*/ new PropertyChangedCallback()
					{
						public void invoke(DependencyObject dObj, DependencyPropertyChangedEventArgs e)
						{
							((ScatterBaseImplementation)dObj).raisePropertyChanged(
									ErrorBarSettingsPropertyName, e.getOldValue(), e.getNewValue());
						}
					}
					)); 
	
	
	/**
	 * @param value The setting to use for error bars, if any.
	 */
	public ScatterErrorBarSettings setErrorBarSettings(ScatterErrorBarSettings value)
	{
		setValue(errorBarSettingsProperty, value);
		return value;
	}
	
	/**
	 * @return The setting to use for error bars, if any.
	 */
	public ScatterErrorBarSettings getErrorBarSettings()
	{
		return (ScatterErrorBarSettings) getValue(errorBarSettingsProperty);
	}
	
	
	/**
	 * Processes changes to properties of the <see cref="ScatterBaseImplementation"/>.
	 * 
	 * @param sender The sender of the property updated call.
	 * @param property The name of the property that was changed.
	 * @param oldValue The old value of the property.
	 * @param newValue The new value of the property.
	 */
	protected void propertyUpdatedOverride(Object sender, String property, Object oldValue, Object newValue)
	{
		// The base class handles its own properties before this class reacts to the same change.
		super.propertyUpdatedOverride(sender, property, oldValue, newValue);
		
		// The trend line manager sees every change first, including null names. When it reports
		// that the change concerns it, the series is re-rendered without animation and the
		// thumbnail is flagged.
		if(getScatterView().getTrendLineManager().propertyUpdated(sender, property, oldValue, newValue))
		{
			renderSeries(false);
			notifyThumbnailAppearanceChanged();
		}
		
		// A null name has to stop here, because a switch on a null String throws
		// NullPointerException.
		if (property == null)
		{
			return;
		}
		
		switch (property)
		{
			case "TrendLineType":
				notifyThumbnailAppearanceChanged();
				break;
			case "TrendLineBrush":
				// A brush change is routed through updateIndexedProperties, which ends in the view
				// refreshing its trend line brush.
				updateIndexedProperties();
				break;
			case "FastItemsSource":
			{
				// The old item source gives up both columns before they are cleared. Clearing them
				// raises XColumn and YColumn changes, which reset the trend line.
				if (Caster.dynamicCast(oldValue, IFastItemsSource.class) != null)
				{
					IFastItemsSource source = (IFastItemsSource)oldValue;
					source.deregisterColumn(getXColumn());
					source.deregisterColumn(getYColumn());
					setXColumn(null);
					setYColumn(null);
				}
				
				if (Caster.dynamicCast(newValue, IFastItemsSource.class) != null)
				{
					// New columns are registered from the current member paths. Each assignment
					// raises its own column change and so re-enters this method.
					setXColumn(registerDoubleColumn(getXMemberPath()));
					setYColumn(registerDoubleColumn(getYMemberPath()));
				}
				// Because of the || operator, when the Y axis's updateRange returns false the X
				// axis's updateRange is not called in this step. A render is requested only when
				// an attached axis reports false.
				if ((getYAxis() != null && !getYAxis().updateRange()) || (getXAxis() != null && !getXAxis().updateRange()))
				{
					this.renderSeries(false);
				}
				break;
			}
			case XAxisPropertyName:
			{
				// The series is moved from the old axis to the new one, so each axis only tracks
				// the series that currently use it.
				if (oldValue != null)
				{
					((AxisImplementation)oldValue).deregisterSeries(this);
				}
				if (newValue != null)
				{
					((AxisImplementation)newValue).registerSeries(this);
				}
				// if you are about to lose your axes, render empty
				if ((getXAxis() != null && !getXAxis().updateRange()) || (newValue == null && oldValue != null))
				{
					// The second clause covers removing the axis. getXAxis() is already null at
					// that point, so the first clause cannot trigger the render.
					this.renderSeries(false);
				}
				notifyThumbnailAppearanceChanged();
				break;
			}
			case YAxisPropertyName:
			{
				if (oldValue != null)
				{
					((AxisImplementation)oldValue).deregisterSeries(this);
				}
				if (newValue != null)
				{
					((AxisImplementation)newValue).registerSeries(this);
				}
				// if you are about to lose your axes, render empty
				if ((this.getYAxis() != null && !this.getYAxis().updateRange()) || (newValue == null && oldValue != null))
				{
					// This mirrors the X axis branch: a false updateRange on the current Y axis,
					// or a Y axis being removed, causes a non-animated render.
					this.renderSeries(false);
				}
				notifyThumbnailAppearanceChanged();
				break;
			}
			case XMemberPathPropertyName:
			{
				// Without an item source only the path is stored. Columns are built later from the
				// stored paths when the FastItemsSource branch runs.
				if (getFastItemsSource() != null)
				{
					getFastItemsSource().deregisterColumn(getXColumn());
					setXColumn(registerDoubleColumn(getXMemberPath()));
				}
				break;
			}
			case XColumnPropertyName:
			{
				// The trend line was computed from the replaced column, so it is reset before the
				// axis range is refreshed.
				getScatterView().getTrendLineManager().reset();
				if ((getXAxis() != null && !getXAxis().updateRange()))
				{
					this.renderSeries(false);
				}
				break;
			}
			case YMemberPathPropertyName:
			{
				if (getFastItemsSource() != null)
				{
					getFastItemsSource().deregisterColumn(getYColumn());
					// The old Y column is deregistered before the replacement is registered from
					// the new path. Setting it raises a YColumn change, handled below.
					setYColumn(registerDoubleColumn(getYMemberPath()));
				}
				break;
			}
			case YColumnPropertyName:
			{
				getScatterView().getTrendLineManager().reset();
				if ((getYAxis() != null && !getYAxis().updateRange()))
				{
					this.renderSeries(false);
				}
				break;
			}
			case MarkerCollisionAvoidancePropertyName:
			{
				// Collision avoidance affects which markers are shown, so the whole series is
				// re-rendered rather than partially updated.
				this.renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			}
			case MaximumMarkersPropertyName:
			{
				this.renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			}
			case "TransitionProgress":
			{
				// The transition frame is rebuilt from the two endpoint frames at the current
				// progress, before any validity check, so it always reflects the latest progress
				// value.
				transitionFrame.interpolate((float)getTransitionProgress(), previousFrame, currentFrame);
				
				// View rectangles are snapshotted for the duration of this draw, and the finally
				// block always clears them again, even when the validity check returns early.
				cacheViewInfo();
				try{
					if (clearAndAbortIfInvalid(getView()))
					{
						return;
					}
					// Progress is rounded to five decimals before comparing with 1.0. For example,
					// 0.999996 gives round(99999.6)=100000, which divides to 1.0 and draws the
					// exact currentFrame. A progress of 0.99999 stays 0.99999 and draws the
					// interpolated frame.
					if (Math.round(getTransitionProgress() * 100000) / 100000.0 == 1.0)
					{
						renderFrame(currentFrame, getScatterView());
					}
					else
					{
						renderFrame(transitionFrame, getScatterView());
					}
				}
				finally{
					unCacheViewInfo();
				}
				break;
			}
			case ErrorBarSettingsPropertyName:
			{
				// The settings object receives a back reference to this series before rendering. A
				// null setting skips that and just re-renders without error bars.
				if (getErrorBarSettings() != null)
				{
					getErrorBarSettings().setSeries(this);
				}
				this.renderSeries(false);
				notifyThumbnailAppearanceChanged();
				break;
			}
				
		}
	}
	
	
	public boolean canUseAsYAxis(Object axis)
	{
		// Only numeric Y axes are accepted. dynamicCast yields null for any other object,
		// including null.
		return Caster.dynamicCast(axis, NumericYAxisImplementation.class) != null;
	}
	
	
	public boolean canUseAsXAxis(Object axis)
	{
		// Only numeric X axes are accepted, matching the type that xAxisProperty is registered
		// with.
		return Caster.dynamicCast(axis, NumericXAxisImplementation.class) != null;
	}
	
	
	
	/**
	 * Snapshots of the view rectangles, valid only between cacheViewInfo and unCacheViewInfo. They
	 * are empty otherwise, and empty makes getViewInfo read the live view.
	 */
	private Rect _cachedWindowRect;
	private Rect _cachedViewportRect;
	
	private void unCacheViewInfo()
	{
		// Both rectangles are emptied together, because getViewInfo only trusts the cache when
		// both are non-empty.
		_cachedViewportRect = Rect.getEmpty();
		_cachedWindowRect = Rect.getEmpty();
		
	}
	
	
	private void cacheViewInfo()
	{
		// The current cache values seed the by-reference holders. getViewInfo returns the cached
		// pair if both are non-empty and otherwise the live view rectangles, and whichever it
		// returns is stored.
		ByRefParam<Rect> viewport = new ByRefParam<Rect>(_cachedViewportRect);
		ByRefParam<Rect> window = new ByRefParam<Rect>(_cachedWindowRect);
		this.getViewInfo(viewport, window);
		_cachedViewportRect = viewport.value;
		_cachedWindowRect = window.value;
		// These are only valid until the next call to unCacheViewInfo.
		
	}
	
	
	/**
	 * Used to determine if the series should react to a change in the data source.
	 */
	protected boolean mustReact(String propertyName, FastItemsSourceEventAction action)
	{
		// Add, remove, reset and other non-change actions always count. For a change with member
		// paths "X" and "Y", a change to "X" counts, one to "Z" does not, and a change with no
		// name counts.
		if (action != FastItemsSourceEventAction.CHANGE)
		{
			return true;
		}
		if (propertyName == null)
		{
			return true;
		}
		return StringHelper.areEqual(this.getXMemberPath(), propertyName) || StringHelper.areEqual(this.getYMemberPath(), propertyName);
	}
	
	
	/**
	 * Processes changes to the <see cref="IFastItemsSource"/> or the underlying items in the <see cref="IFastItemsSource"/> of the series.
	 * 
	 * @param action The action that was performed affecting the <see cref="IFastItemsSource"/>.
	 * @param startIndex The first index affected by this action.
	 * @param propertyName Applicable when changing values. The property of the items which was affected.
	 * @param count The number of items affected by this action.
	 * 
	 */
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int startIndex, int count, String propertyName)
	{
		// Item changes to properties that neither column reads are ignored entirely, so they reach
		// neither the trend line nor the axes.
		if (!this.mustReact(propertyName, action))
		{
			return;
		}
		
		// The trend line manager is told about the data change before the axes refresh their
		// ranges.
		getScatterView().getTrendLineManager().dataUpdated(action, startIndex, count, propertyName);
		
		// both axes update their ranges, the x axis first
		boolean xRender = getXAxis() != null && !getXAxis().updateRange();
		// Both axes' updateRange calls run here: the X result is taken first into its own
		// variable, so the OR cannot skip it. Only a false result from an attached axis leads to
		// an animated render.
		boolean render = (getYAxis() != null && !getYAxis().updateRange()) || xRender;
		if (render)
		{
			this.renderSeries(true);
		}
	}
	
	
	public void prepLinePoints(ScatterFrame frame)
	{
		prepLinePoints(frame, null);
	}
	
	
	public void prepLinePoints(ScatterFrame frame, Clipper anotherClipper)
	{
		// The count is the shorter of the two columns, and a missing column counts as zero. For
		// example, X holding 10 items and Y null gives 0.
		int count = Math.min(null != getXColumn() ? getXColumn().getCount() : 0, null != getYColumn() ? getYColumn().getCount() : 0);
		// Above the marker limit the method returns before clearing, so the frame keeps whatever
		// points it already held.
		if (count > getMaximumMarkers())
		{
			return;
		}
		
		frame.getPoints().clear();
		// The line point values are copied into a list so they can be ordered by data position
		// rather than dictionary order.
		List__1<OwnedPoint> sortedKeys = new List__1<OwnedPoint>(new TypeInfo(OwnedPoint.class));
		IEnumerator__1<OwnedPoint> values = frame.getLinePoints().getValues().getEnumerator();
		while (values.moveNext())
			sortedKeys.add(values.getCurrent());
		final IFastItemsSource fis = getFastItemsSource();
		
		// The comparator orders points by the owning item's index in the item source, calling
		// indexOf on every comparison. Items absent from the source compare at -1 and sort first.
		sortedKeys.sort(new Func__3<OwnedPoint, OwnedPoint, Integer>() {
			public Integer invoke(OwnedPoint first, OwnedPoint second) {
				
	
				int index1 = fis.indexOf(first.getOwnerItem());
				int index2 = fis.indexOf(second.getOwnerItem());
                if (index1 < index2)
                {
                    return -1;
                }
                else if (index1 > index2)
                {
                    return 1;
                }
                return 0;
			}
			
		});
			
		
		
		Clipper clipper = anotherClipper;
		if (clipper != null)
		{
			// With a clipper, output goes into the frame's points through the clipper. Without
			// one, points are copied in directly below.
			clipper.setTarget(frame.getPoints());
		}

        IEnumerator__1<OwnedPoint> sortedPoints = sortedKeys.getEnumerator();
        while (sortedPoints.moveNext())
        {
            OwnedPoint point = sortedPoints.getCurrent();
            int index = fis.indexOf(point.getOwnerItem());
            // Points whose owning item is no longer in the source are dropped.
            if (index < 0)
            {
                continue;
            }
            if (clipper != null)
            {
                clipper.add(point.getPoint());
            }
            else
            {
                // A new Point is created, so the frame does not share Point instances with the
                // line point dictionary.
                frame.getPoints().add(new Point(point.getPoint().getX(), point.getPoint().getY()));
            }
        }
	}
	
	
	public AxisRange getRange(AxisImplementation axisImpl)
	{
		// Axes are matched by reference. A series whose X and Y properties held the same axis
		// object would always get the X column's range.
		if (null != axisImpl && axisImpl == this.getXAxis() && null != this.getXColumn())
		{
			// The axis range comes straight from the column's minimum and maximum values.
			return new AxisRange((double)getXColumn().getMinimum(),(double)getXColumn().getMaximum());
		}
		if (null != axisImpl && axisImpl == this.getYAxis() && null != this.getYColumn())
		{
			return new AxisRange((double)getYColumn().getMinimum(),(double)getYColumn().getMaximum());
		}
		// Null is returned for an axis this series does not use, or when the matching column is
		// not built yet.
		return null;
	}
	
	
	/**
	 * Scrolls the item corresponding to the <c>item</c> parameter into view.
	 * 
	 * @param item The item to scroll into view.
	 * 
	 */
	public boolean scrollIntoView(Object item)
	{
		Rect windowRect;
		if(getSeriesViewer() != null)
		{
			windowRect = getSeriesViewer().getActualWindowRect();
		}
		else
		{
			windowRect = Rect.getEmpty();
		}
		Rect viewport =  getSeriesViewer() != null ? getSeriesViewer().getViewportRect() : Rect.getEmpty();
		// Scaling against a unit window and unit viewport puts x and y in 0..1 unit coordinates,
		// the same space as the viewer's window rectangle they are compared with below.
		Rect unitWindowRect = new Rect(0,0,1,1);
		Rect unitViewport = this.getEffectiveViewportForUnitViewport(getView());
		
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(
				unitWindowRect, 	/*windowRect*/
				unitWindowRect,		/*viewportRect*/
				getXAxis().getIsInverted(),
				unitViewport);		/*effectiveViewportRect*/
		
		
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(
				unitWindowRect, 	/*windowRect*/
				unitWindowRect,		/*viewportRect*/
				getYAxis().getIsInverted(),
				unitViewport);		/*effectiveViewportRect*/

		int index = -1;
		// The index stays -1 unless there is a non-empty window, a non-empty viewport and an item
		// source. With -1, x and y remain NaN, the window is not moved, and the method returns
		// false.
		if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && getFastItemsSource() != null)
		{
			index = getFastItemsSource().indexOf(item);
		}
		
		double x = Double.NaN;
		double y = Double.NaN;
		if (getXAxis() != null && getXColumn() != null && index >= 0 && index < getXColumn().getCount())
		{
			x = getXAxis().getScaledValue((double)getXColumn().getItem(index), xParams);
		}
		
		if (getYAxis() != null && getYColumn() != null && index >= 0 && index < getYColumn().getCount())
		{
			y = getYAxis().getScaledValue((double)getYColumn().getItem(index), yParams);
		}
        
        // Only move the window if the data point comes within 10% of an edge
        // At this point, x and y are scaled to unit coordinates
        if (!Double.isNaN( x))
        {
            // Example: window left 0.2, width 0.5, so the threshold is 0.25. For x = 0.22, x
            // becomes 0.42 and the window's X becomes 0.17, leaving the point 0.05, or 10%, inside
            // the left edge.
            if (x < (windowRect._left + windowRect._width * 0.1))
            {
                // x appears too close to the left edge of our current viewport
            	x = x + windowRect._width * 0.4;
            	windowRect.setX(x - windowRect._width * 0.5);
            }
            // Example: window left 0.2, width 0.5, right 0.7, so the threshold is 0.65. For x =
            // 0.68, the window's X becomes 0.68 - 0.2 - 0.25 = 0.23.
            if (x > (windowRect._right - windowRect._width * 0.1))
            {
                // x appears too close to the right edge of our current viewport
            	windowRect.setX(x - windowRect._width * 0.4 - windowRect._width * 0.5);
            }
        }
        
        if (!Double.isNaN( y))
        {
            // Vertical handling mirrors the horizontal case, using top, bottom and height. For
            // example, top 0 and height 0.5 make y = 0.03 shift the window's Y to 0.03 + 0.2 -
            // 0.25 = -0.02.
            if (y < (windowRect._top + windowRect._height * 0.1))
            {
                // y appears too close to the top edge of our current viewport
            	y = y + windowRect._height * 0.4;
            	windowRect.setY(y - windowRect._height * 0.5);
            }
            if (y > (windowRect._bottom - 0.1 * windowRect._height))
            {
                // y appears too close to the bottom edge of our current viewport
            	windowRect.setY(y - 0.4 * windowRect._height - windowRect._height * 0.5);
            }
        }
        // ISyncLink sending window updates
        if (getSyncLink() != null)
        {
            // The adjusted window is only pushed out through the sync link. Without a link, the
            // computed rectangle is discarded.
            getSyncLink().windowNotify(getSeriesViewer(), windowRect);
        }
        // The result reports whether the item was found in the item source, not whether the window
        // moved.
        return index >= 0;
	}
	
	
	protected void viewportRectChangedOverride(Rect oldViewportRect, Rect newViewRect)
	{
		// Any viewport change leads to a full non-animated re-render.
		this.renderSeries(false);
	}
	
	
	protected void windowRectChangedOverride(Rect oldWindowRect, Rect newWindoRect)
	{
		// Window (zoom or pan) changes are likewise handled by a non-animated re-render.
		this.renderSeries(false);
	}
	
	public void calculateCachedPoints(ScatterBaseView view, ScatterFrame sframe, int length, Rect windowRect, Rect viewportRect)
	{
	    // A fresh dictionary is allocated every call, sized for length items. It is keyed by data
	    // item, so points from a previous pass are never reused.
	    sframe.setCachedPoints(new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class), length));
	    Rect effectiveViewportRect = getEffectiveViewport(view);
	    IFastItemsSource fis = this.getFastItemsSource();
	    
	    // Scaling uses the axes and inversion flags from the axis info cache, which prepareFrame
	    // fills immediately before calling this method.
	    ScalerParamsImplementation xParams = new ScalerParamsImplementation(
	    		windowRect,
	    		viewportRect,
	    		this.getAxisInfoCache().getXAxisIsInverted(),
	    		effectiveViewportRect);
	    xParams.effectiveViewportRect = this.getEffectiveViewport(view);
	    
	    ScalerParamsImplementation yParams = new ScalerParamsImplementation(
	    		windowRect, 
	    		viewportRect,
	    		this.getAxisInfoCache().getYAxisIsInverted(),
	    		effectiveViewportRect);
	    yParams.effectiveViewportRect = this.getEffectiveViewport(view);

	    for(int i = 0; i < length; i++)
	    {
	        // The caller must ensure length is at most both column counts. prepareFrame passes the
	        // smaller of the two counts.
	        double x = getXColumn().getItem(i);
	        double y = getYColumn().getItem(i);
	        
	        Point p = new Point(this.getAxisInfoCache().getXAxis().getScaledValue(x, xParams), this.getAxisInfoCache().getYAxis().getScaledValue(y, yParams));
	        // Points that scale to infinity on either axis are skipped. NaN coordinates are not
	        // infinite, so they still pass this test.
	        if (!Double.isInfinite(p.getX()) && !Double.isInfinite(p.getY()))
	        {
	            Object item = fis.getItem(i);
	            // When the same item object appears more than once in the source, only its first
	            // index is cached.
	            if (!sframe.getCachedPoints().containsKey(item))
	            {
	                // Each OwnedPoint keeps both the raw column values and the scaled pixel
	                // position for its item.
	                Point oPoint = new Point(x, y);
	                Point nPoint = new Point(p.getX(), p.getY());
	                OwnedPoint op = new OwnedPoint();
	                op.setOwnerItem(item);
	                op.setColumnValues(oPoint);
	                op.setPoint(nPoint);
	                sframe.getCachedPoints().add(item, op);
	            }
	        }
	    }
	}
	
	
	
	public void prepareFrame(ScatterFrame frame, ScatterBaseView scatterView)
	{
	    // Every collection in the frame is cleared first, so a frame reused across passes holds
	    // nothing stale, even when the method returns early below.
	    frame.getMarkers().clear();
	    frame.getTrendLine().clear();
	    
	    frame.getHorizontalErrorBars().clear();
	    frame.getVerticalErrorBars().clear();
	    
	    frame.getHorizontalErrorBarWidths().clear();
	    frame.getVerticalErrorBarHeights().clear();


	    // The frame is sized by the shorter column, and a missing column counts as zero.
	    // prepareFrame calls getXAxis() and getYAxis() without null checks, so both axes must be
	    // set.
	    int length = Math.min(null != this.getXColumn() ? this.getXColumn().getCount() : 0, null != this.getYColumn() ? this.getYColumn().getCount() : 0);
	    Rect windowRect = scatterView.getWindowRect();
	    Rect viewportRect = scatterView.getViewport();
	    Rect effectiveViewportRect = getEffectiveViewport(scatterView);
	    
	    ScalerParamsImplementation xParams = new ScalerParamsImplementation(
	    		windowRect,
	    		viewportRect, 
	    		this.getXAxis().getIsInverted(),
	    		effectiveViewportRect);
	    xParams.effectiveViewportRect = this.getEffectiveViewport(scatterView);
	    
	    
	    ScalerParamsImplementation yParams = new ScalerParamsImplementation(
	    		windowRect, 
	    		viewportRect,
	    		this.getYAxis().getIsInverted(),
	    		effectiveViewportRect);
	    yParams.effectiveViewportRect = this.getEffectiveViewport(scatterView);
	    
	    // With no data the frame is left cleared and the axis info cache from the previous pass is
	    // kept.
	    if(length < 1)
	    {
	        return;
	    }
	    
	    // The cache pins the axes, their inversion flags and the item source for this pass. The
	    // point caching and the error bar sizing that follow read from it.
	    ScatterAxisInfoCache infoCache = new ScatterAxisInfoCache();
	    infoCache.setXAxis(this.getXAxis());
	    infoCache.setYAxis(this.getYAxis());
	    
	    infoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
	    infoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
	    infoCache.setFastItemsSource(this.getFastItemsSource());
	    this.setAxisInfoCache(infoCache);


	    // Above the marker limit no cached points are built, so the frame's cached points keep
	    // whatever dictionary they last held.
	    if (length <= this.getMaximumMarkers())
	    {
	        // build the cached points
	        this.calculateCachedPoints(scatterView, frame,length, windowRect, viewportRect);
	    }

	    if (this.shouldDisplayMarkers())
	    {
	        // winnowMarkers receives the frame's marker dictionary with the limit, both rectangles
	        // and the resolution. prepareErrorBars later iterates that dictionary's keys.
	        scatterView.getMarkerManager().winnowMarkers(frame.getMarkers(), this.getMaximumMarkers(), windowRect, viewportRect, this.getResolution());
	    }

	    // always prepare the trendline
	    Clipper clipper = new Clipper(viewportRect,false);
	    // Trend line points are clipped to the viewport on their way into the frame.
	    clipper.setTarget(frame.getTrendLine());
	    
	    Rect dataView = this.getContentViewport(scatterView);
	    // The left and right edges of the content viewport are converted back to data values and
	    // passed to prepareLine as xmin and xmax.
	    double xmin = this.getXAxis().getUnscaledValue(dataView._left, xParams);
	    double xmax = this.getXAxis().getUnscaledValue(dataView._right, xParams);
	    
	    TrendResolutionParams trendResolutionParams = new TrendResolutionParams();
	    trendResolutionParams.setResolution(this.getResolution());
	    trendResolutionParams.setViewport(viewportRect);
	    trendResolutionParams.setWindow(windowRect);

	    // Both columns, the period and two scaling functions go to the trend line manager, which
	    // fills the frame's trend line through the clipper.
	    scatterView.getTrendLineManager().prepareLine(frame.getTrendLine(), this.getTrendLineType(), this.getXColumn(), this.getYColumn(), this.getTrendLinePeriod(),
	            new Func__2<Double,Double>() { 
	    				public Double invoke(Double value) {
				            // The scaling functions capture xParams and yParams, so trend values
				            // are scaled with the same window, viewport and inversion as the
				            // markers.
				            return getXAxis().getScaledValue(value, xParams);
				        }
	    			},
	            new Func__2<Double,Double>() { 
	    			public Double invoke(Double value) {
			            return getYAxis().getScaledValue(value, yParams);
	    			}
	    			},
	            trendResolutionParams, clipper, xmin, xmax);
			
	    // by this point ... all of the properties have been set
	    this.prepareErrorBars(frame, scatterView);
	    
	 
	}
	
	
	public void clearRendering(boolean clearSurfaces, SeriesView sview)
	{
		// The base class clears first. The scatter view then clears its own surfaces with the same
		// flag.
		super.clearRendering(clearSurfaces, sview);
		ScatterBaseView view = (ScatterBaseView)sview;

		// The cast relies on every view reaching here being a ScatterBaseView, as createView makes
		// it.
		view.clearRendering(clearSurfaces);
	}
	
	
	/**
	 * Renders the passed in frame into the given visualization.
	 * 
	 * @param frame The frame to render.
	 */
	public void renderFrame(ScatterFrame frame, ScatterBaseView scatterView)
	{
	    Rect viewportRect = scatterView.getViewport();
	    
	    // A new axis snapshot is taken at render time, holding axes and inversion flags. A frame
	    // prepared earlier is therefore drawn against the current axes.
	    ScatterAxisInfoCache infoCache = new ScatterAxisInfoCache();
	    infoCache.setXAxis(this.getXAxis());
	    infoCache.setYAxis(this.getYAxis());
	    
	    infoCache.setXAxisIsInverted(this.getXAxis().getIsInverted());
	    infoCache.setYAxisIsInverted(this.getYAxis().getIsInverted());
	    this.setAxisInfoCache(infoCache);
	    
	    if (this.shouldDisplayMarkers())
	    {
	        // Markers go through the marker manager only when markers are displayed. renderMarkers
	        // on the view still runs in every case.
	        scatterView.getMarkerManager().render(frame.getMarkers(), this.getUseLightweightMarkers());
	    }
	    scatterView.renderMarkers();
	    
	    // The clipper bounds come from the viewport's bottom and top only, with NaN passed for the
	    // other two bounds.
	    Clipper clipper = new Clipper(
	    		Double.NaN, 
	    		viewportRect._bottom, 
	    		Double.NaN, 
	    		viewportRect._top,
	    		false);
	    clipper.setTarget(scatterView.getTrendLineManager().getTrendPolyline().getPoints());
	    // The prepared trend points are rasterized into the view's trend polyline through that
	    // clipper.
	    scatterView.getTrendLineManager().rasterizeTrendLine(frame.getTrendLine(), clipper);

	    // Error bars are drawn last, and renderErrorBars hides them when no settings exist.
	    this.renderErrorBars(frame, scatterView);

	}
	
	/**
	 * Updates the cached frame with the error bar info.
	 * 
	 * @param frame The cached frame to update.
	 */
	public void prepareErrorBars(ScatterFrame frame, ScatterBaseView scatterView)
	{
	    ErrorBarsHelper errorBarHelper = new ErrorBarsHelper(this, scatterView);
	    OwnedPoint markerPoint;
	    double errorBarPositiveSize = 0, errorBarNegativeSize = 0, errorBarPositionX = 0, errorBarPositionY = 0;

	    // Without settings nothing is computed. The error bar collections stay as prepareFrame
	    // cleared them, so renderErrorBars finds no entries.
	    if (getErrorBarSettings() == null)
	    {
	        return;
	    }

	    IErrorBarCalculator
	    	hCalculator = getErrorBarSettings().getHorizontalCalculator(),
	    	vCalculator = getErrorBarSettings().getVerticalCalculator();
	    
	    // One horizontal and one vertical entry is produced per marker key, keyed by the same
	    // object, so the render methods can look them up from the marker keys.
	    IEnumerator__1<Object> markerKeys = frame.getMarkers().getKeys().getEnumerator();
	    while (markerKeys.moveNext())
	    {
	        Object i = markerKeys.getCurrent();
	        markerPoint = frame.getMarkers().getItem(i);
	        
	        if (hCalculator != null)
	        {
	            // Get the error bar position -- this is a dependent value for percentage, fixed and data calculators.
	            switch (hCalculator.getCalculatorType())
	            {
	                // Percentage sizes depend on a reference coordinate of the marker, chosen by
	                // the calculator reference setting.
	                case PERCENTAGE:
	                    ByRefParam<Double> ebPositivePercentageSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativePercentageSize = new ByRefParam<Double>(errorBarNegativeSize);
	                	preparePercentageErrorBarSize(markerPoint, errorBarHelper, hCalculator, ebPositivePercentageSize, ebNegativePercentageSize, true);
	                	errorBarPositiveSize = ebPositivePercentageSize.value;
	                	errorBarNegativeSize = ebNegativePercentageSize.value;
	                	break;
	                case FIXED:
	                    // Fixed error bar calc
	                    ByRefParam<Double> ebPositiveFixedSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeFixedSize = new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareFixedErrorBarSize(markerPoint, errorBarHelper, hCalculator, ebPositiveFixedSize, ebNegativeFixedSize, true);
	                	errorBarPositiveSize = ebPositiveFixedSize.value;
	                	errorBarNegativeSize = ebNegativeFixedSize.value;
	                    break;    
	                case DATA:
	                    // Data error bar calc
	                	ByRefParam<Double> ebPositiveDataSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeDataSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareDataErrorBarSize(markerPoint, errorBarHelper, hCalculator, i, ebPositiveDataSize, ebNegativeDataSize, true);
	                	errorBarPositiveSize = ebPositiveDataSize.value;
	                	errorBarNegativeSize = ebNegativeDataSize.value;
	                    break;    
	                // Standard deviation is the only case here that computes a bar position. The
	                // other cases leave errorBarPositionX as it was.
	                case STANDARD_DEVIATION:
	                    // Std Dev calc
	                    // recalculate the position of the errorbar
	                	ByRefParam<Double> ebPositionStdDevHorizontalPosition = new ByRefParam<Double>(errorBarPositionX);
	                	ByRefParam<Double> ebPositiveStdDevHorizontalSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeStdDevHorizontalSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareStandardDevErrorBarSize(errorBarHelper, hCalculator, ebPositionStdDevHorizontalPosition, ebPositiveStdDevHorizontalSize, ebNegativeStdDevHorizontalSize, true);
	                	errorBarPositionX = ebPositionStdDevHorizontalPosition.value;
	                	errorBarPositiveSize = ebPositiveStdDevHorizontalSize.value;
	                	errorBarNegativeSize = ebNegativeStdDevHorizontalSize.value;
	                	break;    
	                // Standard error sizes are computed through prepareFixedErrorBarSize, the same
	                // method the FIXED case uses.
	                case STANDARD_ERROR:
	                    // recalculate the error bar size correctly with respect to the pixels
	                	ByRefParam<Double> ebPositiveStandardErrorSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeStandardErrorSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareFixedErrorBarSize(markerPoint, errorBarHelper, hCalculator, ebPositiveStandardErrorSize, ebNegativeStandardErrorSize, true);
	                	errorBarPositiveSize = ebPositiveStandardErrorSize.value;
	                	errorBarNegativeSize = ebNegativeStandardErrorSize.value;
	                    break;
	            }
	            
	            OwnedPoint 
	            	axisPoint = markerPoint, 
	            	errorBarPoint = new OwnedPoint();
	            	
	            // set the position for the horizontal axis to be scaled
	            errorBarPoint.setPoint(errorBarHelper.calculateErrorBarCenterHorizontal(hCalculator, this.getAxisInfoCache().getXAxis(), axisPoint.getPoint(), errorBarPositionX));
	            // The error bar shares its marker's owning item.
	            errorBarPoint.setOwnerItem(axisPoint.getOwnerItem());
	           
	            // Horizontal bar centres are stored under the marker's key, matching the lookup in
	            // renderErrorBarsHorizontal.
	            frame.getHorizontalErrorBars().add(i, errorBarPoint);
	            // The widths array always holds the positive size first and the negative size
	            // second. The render methods read them in that order.
	            frame.getHorizontalErrorBarWidths().add(i, new double[] { errorBarPositiveSize, errorBarNegativeSize });
	        }
	       
	        // The vertical pass runs independently of the horizontal one. A marker can get either
	        // bar, both, or neither, depending on which calculators are set.
	        if (vCalculator != null)
	        {
	            // Get the error bar position -- this is a dependent value for each point regardless.
	            switch (vCalculator.getCalculatorType())
	            {
	                case PERCENTAGE:
	                	ByRefParam<Double> ebPositivePercentageSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativePercentageSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	preparePercentageErrorBarSize(markerPoint, errorBarHelper, vCalculator, ebPositivePercentageSize, ebNegativePercentageSize, false);
	                	errorBarPositiveSize = ebPositivePercentageSize.value;
	                	errorBarNegativeSize = ebNegativePercentageSize.value;
	                	break;
	                case FIXED:
	                    // Fixed error bar calc
	                	ByRefParam<Double> ebPositiveFixedSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeFixedSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareFixedErrorBarSize(markerPoint, errorBarHelper, vCalculator, ebPositiveFixedSize, ebNegativeFixedSize, false);
                        errorBarPositiveSize = ebPositiveFixedSize.value;
	                	errorBarNegativeSize = ebNegativeFixedSize.value;
	                    break;    
	                case DATA:
	                	ByRefParam<Double> ebPositiveDataSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeDataSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareDataErrorBarSize(markerPoint, errorBarHelper, vCalculator, i, ebPositiveDataSize, ebNegativeDataSize, false);
	                	errorBarPositiveSize = ebPositiveDataSize.value;
	                	errorBarNegativeSize = ebNegativeDataSize.value;
	                    break;    
	                case STANDARD_DEVIATION:
	                    // recalculate the position of the errorbar
	                	ByRefParam<Double> ebPositionStdDevVerticalPosition = new ByRefParam<Double>(errorBarPositionY);
	                	ByRefParam<Double> ebPositiveStdDevVerticalSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeStdDevHorizontalSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareStandardDevErrorBarSize(errorBarHelper, vCalculator, ebPositionStdDevVerticalPosition, ebPositiveStdDevVerticalSize, ebNegativeStdDevHorizontalSize, false);
	                	errorBarPositionY = ebPositionStdDevVerticalPosition.value;
	                	errorBarPositiveSize = ebPositiveStdDevVerticalSize.value;
	                	errorBarNegativeSize = ebNegativeStdDevHorizontalSize.value;
	                    break;    
	                case STANDARD_ERROR:
	                    // recalculate the error bar size correctly with respect to the pixels
	                    ByRefParam<Double> ebPositiveStandardErrorSize = new ByRefParam<Double>(errorBarPositiveSize);
	                    ByRefParam<Double> ebNegativeStandardErrorSize= new ByRefParam<Double>(errorBarNegativeSize);
	                	prepareFixedErrorBarSize(markerPoint, errorBarHelper, vCalculator, ebPositiveStandardErrorSize, ebNegativeStandardErrorSize, false);
	                	errorBarPositiveSize = ebPositiveStandardErrorSize.value;
	                	errorBarNegativeSize = ebNegativeStandardErrorSize.value;
	                    break;
	            }
	            // The marker point is fetched again by key before the vertical centre is computed.
	            markerPoint = frame.getMarkers().getItem(i);
                OwnedPoint 
                	axisPoint = markerPoint,
                	errorBarPoint = new OwnedPoint();

                // set the position for the vertical axis to be scaled
                errorBarPoint.setPoint(errorBarHelper.calculateErrorBarCenterVertical(vCalculator, this.getAxisInfoCache().getYAxis(), axisPoint.getPoint(), errorBarPositionY));

                // Share the OwnerItem between both errorbars
                errorBarPoint.setOwnerItem(axisPoint.getOwnerItem());
                frame.getVerticalErrorBars().add(i, errorBarPoint);

                double[] ebHeight = new double[] { errorBarPositiveSize, errorBarNegativeSize };

                // Heights use the same [positive, negative] layout as the horizontal widths.
                frame.getVerticalErrorBarHeights().add(i, ebHeight);
	        }
	    }
	} // PrepareErrorBars
	
	/**
	 * Prepares the size of percentage error bars.
	 * 
	 * @param markerPoint The marker point to use as reference for the calculations.
	 * @param errorBarHelper The helper instance with the necessary calculation methods.
	 * @param calculator The calculator to use for the calculations.
	 * @param errorBarPositiveSize The positive error bar size to store for the axis currently processed.
	 * @param errorBarNegativeSize The negative error bar size to store for the axis currently processed.
	 * @param horizontal A boolean specifying whether to calculate for the horizontal axis as opposed to the vertical.
	 */
	public void preparePercentageErrorBarSize(
			OwnedPoint markerPoint, 
			ErrorBarsHelper errorBarHelper, 
			IErrorBarCalculator calculator, 
			ByRefParam<Double> errorBarPositiveSize, 
			ByRefParam<Double> errorBarNegativeSize,
			boolean horizontal)
	{
	    // The target axis is always the axis the bar is drawn along. Only the reference axis and
	    // coordinate follow the calculator reference setting.
	    if (horizontal)
	    {
	        // get the proper reference point info for building the errorbar.
	        double referencePointPixels = 0;
	        NumericAxisBaseImplementation referenceAxis = null, targetAxis = null;
	        targetAxis = this.getAxisInfoCache().getXAxis();

	        // With reference X, the marker's pixel X and the X axis are used. Any other reference
	        // uses pixel Y and the Y axis.
	        if (this.getErrorBarSettings().getHorizontalCalculatorReference() == ErrorBarCalculatorReference.X)
	        {
	            referencePointPixels = markerPoint.getPoint().getX();
	            referenceAxis = this.getAxisInfoCache().getXAxis();
	        }
	        else
	        {
	            referencePointPixels = markerPoint.getPoint().getY();
	            referenceAxis = this.getAxisInfoCache().getYAxis();
	        }
	 
	        // determine the error bars pixel size
	    	ByRefParam<Double> percentPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	        ByRefParam<Double> percentNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        errorBarHelper.calculateDependentErrorBarSize(referencePointPixels, calculator, referenceAxis, targetAxis, percentPositiveSize, percentNegativeSize);
	        errorBarPositiveSize.value = percentPositiveSize.value;
	        errorBarNegativeSize.value = percentNegativeSize.value;
	    }
	    else
	    {
	        // get the proper reference point info for building the errorbar.
	        double referencePointPixels = 0;
	        NumericAxisBaseImplementation referenceAxis = null, targetAxis = null;
	        targetAxis = this.getAxisInfoCache().getYAxis();

	        // The vertical branch differs only in the target axis, the Y axis, and in consulting
	        // the vertical reference setting.
	        if (this.getErrorBarSettings().getVerticalCalculatorReference() == ErrorBarCalculatorReference.X)
	        {
	            referencePointPixels = markerPoint.getPoint().getX();
	            referenceAxis = this.getAxisInfoCache().getXAxis();
	        }
	        else
	        {
	            referencePointPixels = markerPoint.getPoint().getY();
	            referenceAxis = this.getAxisInfoCache().getYAxis();
	        }
	 
	        // determine the error bars pixel size
	        ByRefParam<Double> percentPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	        ByRefParam<Double> percentNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        errorBarHelper.calculateDependentErrorBarSize(referencePointPixels, calculator, referenceAxis, targetAxis, percentPositiveSize, percentNegativeSize);
	        errorBarPositiveSize.value = percentPositiveSize.value;
	        errorBarNegativeSize.value = percentNegativeSize.value;
	    }
	}
	
	/**
	 * Prepares the size of the fixed error bars.
	 * 
	 * @param markerPoint The marker point to use for reference.
	 * @param errorBarHelper The helper instance with the necessary calculation methods.
	 * @param calculator The calculator to use for the calculations.
	 * @param errorBarPositiveSize The positive error bar size to store for the axis currently processed.
	 * @param errorBarNegativeSize The negative error bar size to store for the axis currently processed.
	 * @param horizontal A boolean specifying whether to calculate for the horizontal axis as opposed to the vertical.
	 */
	public void prepareFixedErrorBarSize(
			OwnedPoint markerPoint,
			ErrorBarsHelper errorBarHelper, 
			IErrorBarCalculator calculator, 
			ByRefParam<Double> errorBarPositiveSize, 
			ByRefParam<Double> errorBarNegativeSize,
			boolean horizontal)
	{
	    // Fixed sizes are independent of the other axis. The reference is the marker's own
	    // coordinate on the axis being drawn.
	    if (horizontal)
	    {
	        // get the proper reference point info for building the errorbar.
	        double referencePointPixels = markerPoint.getPoint().getX();
	        NumericXAxisImplementation referenceAxis = this.getAxisInfoCache().getXAxis();

	        // determine the error bars pixel size
	        ByRefParam<Double> fixedPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	        ByRefParam<Double> fixedNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        // The helper turns the calculator's fixed value into pixel sizes around the reference
	        // pixel on that axis.
	        errorBarHelper.calculateIndependentErrorBarSize(referencePointPixels, calculator, referenceAxis, fixedPositiveSize, fixedNegativeSize);
	        errorBarPositiveSize.value = fixedPositiveSize.value;
	        errorBarNegativeSize.value = fixedNegativeSize.value;
	    }
	    else
	    {
	        // get the proper reference point info for building the errorbar.
	        double referencePointPixels = markerPoint.getPoint().getY();
	        NumericYAxisImplementation referenceAxis = this.getAxisInfoCache().getYAxis();

	        // determine the error bars pixel size
	        ByRefParam<Double> fixedPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	        ByRefParam<Double> fixedNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        errorBarHelper.calculateIndependentErrorBarSize(referencePointPixels, calculator, referenceAxis,  fixedPositiveSize, fixedNegativeSize);
	        errorBarPositiveSize.value = fixedPositiveSize.value;
	        errorBarNegativeSize.value = fixedNegativeSize.value;
	    }
	}
	
	/**
	 * Prepares the size of the data error bars.
	 * @param markerPoint The marker point to use for reference.
	 * @param errorBarHelper The helper instance with the necessary calculation methods.
	 * @param calculator The calculator to use for the calculations.
	 * @param item The item to use for determining the size (in combination with the ItemColumn property of the error bar calculator).
	 * @param errorBarPositiveSize The error bar size to store for the axis currently processed.
	 * @param errorBarNegativeSize The error bar size to store for the axis currently processed.
	 * @param horizontal A boolean specifying whether to calculate for the horizontal axis as opposed to the vertical.
	 */
	public void prepareDataErrorBarSize(
			OwnedPoint markerPoint, 
			ErrorBarsHelper errorBarHelper, 
			IErrorBarCalculator calculator, 
			Object item, 
			ByRefParam<Double> errorBarPositiveSize, 
			ByRefParam<Double> errorBarNegativeSize, 
			boolean horizontal)
	{
	    // The error value comes from the calculator's own item column, looked up by the item's
	    // index in this series' source.
	    IFastItemColumn__1<Double> itemColumn = calculator.getItemColumn();
	    int index = this.getFastItemsSource().indexOf(item);

	    // A missing column, or an index past the column's end, makes both sizes NaN. The render
	    // methods skip bars with a NaN size.
	    if (itemColumn != null && index < itemColumn.getCount())
	    {
	        double point = itemColumn.getItem(index);
	        if (horizontal)
	        {
	            // get the proper reference point info for building the errorbar.
	            double referencePointPixels = markerPoint.getPoint().getX();
	            NumericXAxisImplementation referenceAxis = this.getAxisInfoCache().getXAxis();

	            // determine the error bars pixel size
	 	        ByRefParam<Double> dataPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	            ByRefParam<Double> dataNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        	// The unscaled data value is converted to pixel sizes around the marker's X pixel
	        	// on the X axis.
	        	errorBarHelper.calculateFromUnscaledErrorBarValue(referencePointPixels, point,  referenceAxis, dataPositiveSize, dataNegativeSize);
	            errorBarPositiveSize.value = dataPositiveSize.value;
	            errorBarNegativeSize.value = dataNegativeSize.value;
	        }
	        else
	        {
	            // get the proper reference point info for building the errorbar.
	            double referencePointPixels = markerPoint.getPoint().getY();
	            NumericYAxisImplementation referenceAxis = this.getAxisInfoCache().getYAxis();

	            // determine the error bars pixel size
	            ByRefParam<Double> dataPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
	            ByRefParam<Double> dataNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	            // The vertical branch measures against the marker's Y pixel and the Y axis.
	            errorBarHelper.calculateFromUnscaledErrorBarValue(referencePointPixels, point, referenceAxis, dataPositiveSize, dataNegativeSize);
	            errorBarPositiveSize.value = dataPositiveSize.value;
	            errorBarNegativeSize.value = dataNegativeSize.value;
	        }
	    }
	    else
	    {
	        errorBarPositiveSize.value = errorBarNegativeSize.value = Double.NaN;
	    }
	}
	
	/**
	 * Prepares the size of the standard deviation error bars.
	 * @param errorBarHelper The helper instance with the necessary calculation methods.
	 * @param calculator The calculator to use for the calculations.
	 * @param errorBarPosition The new position of the error bar in unscaled value.
	 * @param errorBarPositiveSize The error bar size to store for the axis currently processed.
	 * @param errorBarNegativeSize The error bar size to store for the axis currently processed.
	 * @param horizontal A boolean specifying whether to calculate for the horizontal axis as opposed to the vertical.
	 */
	public void prepareStandardDevErrorBarSize(
			ErrorBarsHelper errorBarHelper, 
			IErrorBarCalculator calculator, 
			ByRefParam<Double> errorBarPosition, 
			ByRefParam<Double> errorBarPositiveSize, 
			ByRefParam<Double> errorBarNegativeSize, 
			boolean horizontal)
	{
	    // The position is computed first and written back to the caller. Both branches below then
	    // size the bar from that position instead of from a marker.
	    ByRefParam<Double> stdDevPosHor = new ByRefParam<Double>(errorBarPosition.value);
	    errorBarHelper.calculateIndependentErrorBarPosition(calculator, stdDevPosHor);
	    errorBarPosition.value = stdDevPosHor.value;
	    
	    if (horizontal)
	    {
	        double errorBarStartHorizontal = errorBarPosition.value;
	        // get the proper reference point info for building the errorbar.
	        NumericXAxisImplementation referenceAxis = this.getAxisInfoCache().getXAxis();

	        // determine the error bars pixel size

            ByRefParam<Double> stdDevPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
            ByRefParam<Double> stdDevNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        // Sizes are derived from the computed start position on the X axis.
	        errorBarHelper.calculateStdDevErrorBarSize(errorBarStartHorizontal, calculator, referenceAxis, stdDevPositiveSize, stdDevNegativeSize);
	        errorBarPositiveSize.value = stdDevPositiveSize.value;
	        errorBarNegativeSize.value = stdDevNegativeSize.value;

	    }
	    else
	    {
	        double errorBarStartVertical = errorBarPosition.value;
	        // get the proper reference point info for building the errorbar.
	        NumericYAxisImplementation referenceAxis = this.getAxisInfoCache().getYAxis();

	        // determine the error bars pixel size
   	    	ByRefParam<Double> stdDevPositiveSize = new ByRefParam<Double>(errorBarPositiveSize.value);
            ByRefParam<Double> stdDevNegativeSize = new ByRefParam<Double>(errorBarNegativeSize.value);
	        // Sizes are derived from the computed start position on the Y axis.
	        errorBarHelper.calculateStdDevErrorBarSize(errorBarStartVertical,calculator,referenceAxis, stdDevPositiveSize, stdDevNegativeSize);
	        errorBarPositiveSize.value = stdDevPositiveSize.value;
	        errorBarNegativeSize.value = stdDevNegativeSize.value;
	    }
	}
	
	
	public void renderErrorBars(ScatterFrame frame, ScatterBaseView scatterView)
	{
		// With no surface or no settings, the bars are hidden rather than left showing their last
		// geometry.
		if (!scatterView.hasSurface() || getErrorBarSettings() == null)
		{
			scatterView.hideErrorBars();
			return;
		}
		
		this.renderErrorBarsHorizontal(frame, scatterView);
		this.renderErrorBarsVertical(frame, scatterView);
	}
	
	
	private void renderErrorBarsHorizontal(ScatterFrame frame, ScatterBaseView scatterView)
	{
		// The horizontal surfaces are attached before the geometry is built and handed over at the
		// end.
		scatterView.attachHorizontalErrorBars();
		ErrorBarsHelper errorBarHelper = new ErrorBarsHelper(this, scatterView);
        
        PathGeometry pGeometry = new PathGeometry( );
	    
	    // A null horizontal calculator means nothing is added, but an empty geometry is still
	    // provided.
	    IErrorBarCalculator hCalculator = this.getErrorBarSettings().getHorizontalCalculator();
	    
	    IEnumerator__1<Object> markerKeys = frame.getMarkers().getKeys().getEnumerator();
	    while (markerKeys.moveNext())
	    {
	    	Object i = markerKeys.getCurrent();
	    	// Markers without a stored width, for example those winnowed in after error bars were
	    	// prepared, are skipped.
	    	if (hCalculator != null && frame.getHorizontalErrorBarWidths().containsKey(i))
	        {
	    		double ebPositiveSize = frame.getHorizontalErrorBarWidths().getItem(i)[0];
	            double ebNegativeSize = frame.getHorizontalErrorBarWidths().getItem(i)[1];
	            // A NaN on either side drops the whole bar for that marker, including the side
	            // that has a valid value.
	            if( !Double.isNaN( ebPositiveSize) && !Double.isNaN( ebNegativeSize))
	            {
	            
		            Point ebPoint = frame.getHorizontalErrorBars().getItem(i).getPoint();
	
	                // The positive side is drawn for BOTH or POSITIVE, and the negative side below
	                // for BOTH or NEGATIVE. Any other setting draws neither.
	                if (this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.BOTH || 
	        			this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.POSITIVE)
	                {
		            	errorBarHelper.addErrorBarHorizontal(pGeometry, ebPoint, ebPositiveSize, true);
	                }

	                if (this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.BOTH || 
	                    this.getErrorBarSettings().getEnableErrorBarsHorizontal() == EnableErrorBars.NEGATIVE)
	                {
			            errorBarHelper.addErrorBarHorizontal(pGeometry, ebPoint, ebNegativeSize, false);
	            	}
	
	            }
	        }
	    }
		
	    // The geometry is always provided, even when empty, so bars left from an earlier render
	    // are replaced.
	    scatterView.provideHorizontalErrorBarGeometry(pGeometry);
	}
	
	
	private void renderErrorBarsVertical(ScatterFrame frame, ScatterBaseView scatterView)
	{
		// The vertical pass mirrors the horizontal one, using the vertical calculator, the heights
		// and the vertical enable setting.
		scatterView.attachVerticalErrorBars();
		ErrorBarsHelper errorBarHelper = new ErrorBarsHelper(this, scatterView);
		PathGeometry pGeometry = new PathGeometry();
	    
	    IErrorBarCalculator vCalculator = this.getErrorBarSettings().getVerticalCalculator();

	    
	    IEnumerator__1<Object> markerKeys = frame.getMarkers().getKeys().getEnumerator();
	    while (markerKeys.moveNext())
	    { 
	    	Object i = markerKeys.getCurrent();
	    	// Only markers that have a stored height entry are drawn, as in the horizontal pass.
	    	if (vCalculator != null && frame.getVerticalErrorBarHeights().containsKey(i))
	        {

	    		 double ebPositiveSize = frame.getVerticalErrorBarHeights().getItem(i)[0];
	             double ebNegativeSize = frame.getVerticalErrorBarHeights().getItem(i)[1];
	            if( !Double.isNaN( ebPositiveSize) && !Double.isNaN( ebNegativeSize))
	            {
	            	Point ebPoint = frame.getVerticalErrorBars().getItem(i).getPoint();
	               
	 
	                if (this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.BOTH || 
	        			this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.POSITIVE)
	                {
	                	errorBarHelper.addErrorBarVertical(pGeometry, ebPoint, ebPositiveSize, true);
	                }

	                if (this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.BOTH || 
	                    this.getErrorBarSettings().getEnableErrorBarsVertical() == EnableErrorBars.NEGATIVE)
	                {
	                	errorBarHelper.addErrorBarVertical(pGeometry, ebPoint, ebNegativeSize, false);
	                }       
	           }
	        }
		}
		// The vertical geometry is provided even when empty, replacing any earlier bars.
		scatterView.provideVerticalErrorBarGeometry(pGeometry);
	}
	
	public boolean validateSeries(Rect windowRect, Rect viewportRect, SeriesView seriesView) 
	{
		// The series is valid only with non-empty rectangles, both axes attached to a viewer,
		// non-empty columns whose counts equal the item count, and a non-zero span on each axis.
		// For example, an X axis whose actual minimum and maximum are both 5 fails validation.
		return super.validateSeries(windowRect, viewportRect, seriesView) &&
		!viewportRect.getIsEmpty() &&
		!windowRect.getIsEmpty() &&
		getXAxis() != null &&
		getYAxis() != null &&
		getXAxis().getSeriesViewer() != null &&
		getYAxis().getSeriesViewer() != null &&
		getXColumn() != null &&
		getYColumn() != null &&
		getXColumn().getCount() != 0 &&
		getYColumn().getCount() != 0 &&
		getFastItemsSource() != null &&
		getFastItemsSource().getCount() == getXColumn().getCount() &&
		getFastItemsSource().getCount() == getYColumn().getCount() &&
		getXAxis().getSeriesViewer() != null &&
		getYAxis().getSeriesViewer() != null &&
		getXAxis().getActualMinimumValue() != getXAxis().getActualMaximumValue() &&
		getYAxis().getActualMinimumValue() != getYAxis().getActualMaximumValue();		
	}
	
	public void getViewInfo(ByRefParam<Rect> viewport, ByRefParam<Rect> windowRect) {
		// The cache is used only when both rectangles are non-empty. Otherwise both come from the
		// live view, so a half-filled cache is never mixed with live values.
		if(!_cachedViewportRect.getIsEmpty() && !_cachedWindowRect.getIsEmpty())
		{
			viewport.value = _cachedViewportRect;
			windowRect.value = _cachedWindowRect;
		}
		else
		{
			viewport.value = this.getView().getViewport();
			windowRect.value = this.getView().getWindowRect();
		}
	}
	

	public void renderSeriesOverride(boolean animate)
	{
		// The rectangles are cached for the whole pass, and the finally block clears them even on
		// an early return or an exception.
		cacheViewInfo();
		try
		{
			
			if (clearAndAbortIfInvalid(this.getView()))
				return;

			// When the item source holds more items than the marker limit, shouldAnimate is asked
			// with false, so large data sets never start an animation.
			animate = this.shouldAnimate(getFastItemsSource() != null && getFastItemsSource().getCount() > getMaximumMarkers() ? false : animate);

			if (animate && !getSkipPrepare())
			{
				// The old previous frame is recycled as scratch storage instead of allocating a
				// new frame.
				ScatterFrame f = previousFrame;
		
				// With frames A current, B previous and C transition: during an active animation,
				// previous becomes C, transition becomes B and A is re-prepared; otherwise
				// previous becomes A, current becomes B and B is prepared.
				if (this.animationActive()) {
					// Pending animation state is flushed before the in-flight transition frame is
					// taken as the new starting frame.
					if (this.getAnimator().getNeedsFlush()) {
						this.getAnimator().flush();
					}
					previousFrame = transitionFrame;
					transitionFrame = f;
				} else {
					previousFrame = currentFrame;
					currentFrame = f;
				}
				
				// The new target is prepared into currentFrame before the animation starts
				// interpolating toward it.
				this.prepareFrame(this.currentFrame, this.getScatterView());
				this.startAnimation();
			}
			else
			{
				// With skip-prepare set, the current frame is redrawn as it was prepared earlier.
				if (!getSkipPrepare())
					this.prepareFrame(currentFrame, getScatterView());
				this.renderFrame(this.currentFrame, this.getScatterView());
			}
		}
		finally{
			unCacheViewInfo();
		}
	}
	
	protected void updateIndexedProperties()
	{
		super.updateIndexedProperties();

		// A negative index stops the trend line brush refresh, after the base class has done its
		// own update.
		if (getIndex() < 0) {
			return;
		}

		this.getScatterView().updateTrendlineBrush();
	}

	/**
	 * The frame drawn by renderThumbnail. The constructor sets it, and each prepared thumbnail
	 * replaces it.
	 */
	private ScatterFrame _thumbnailFrame;
	public ScatterFrame setThumbnailFrame(ScatterFrame value)
	{
		_thumbnailFrame = value;
		return value;
	}
	public ScatterFrame getThumbnailFrame()
	{
		return _thumbnailFrame;
	}
	
	public void renderThumbnail(Rect aoi, RenderSurface surface)
	{
		super.renderThumbnail(aoi, surface);

		// A clean thumbnail only has its surface prepared. Nothing is redrawn, and the dirty flag
		// stays clear.
		if (!getThumbnailDirty()){
			getView().prepSurface(surface);
			return;
		}
		getView().prepSurface(surface);
		if (clearAndAbortIfInvalid(getThumbnailView()))
		{
			return;
		}

		ScatterBaseView stView = Caster.dynamicCast(getThumbnailView(), ScatterBaseView.class);

		if (!getSkipThumbnailPrepare())
		{
			// A brand new frame is prepared for each dirty thumbnail, so nothing is shared with
			// the main frames.
			this.setThumbnailFrame(new ScatterFrame());
			this.prepareFrame(getThumbnailFrame(), stView);
		}

		// The skip flag only lasts for one thumbnail render and is cleared before drawing.
		this.setSkipThumbnailPrepare(false);
		this.renderFrame(getThumbnailFrame(), stView);
		// The thumbnail is marked clean only after a full render. The early returns above leave
		// the flag as it was.
		this.setThumbnailDirty(false);
	}
	
	private ScatterFrame _alternateFrame;
	private ScatterFrame setAlternateFrame(ScatterFrame value)
	{
		_alternateFrame = value;
		return value;
	}
	private ScatterFrame getAlternateFrame()
	{
		return _alternateFrame;
	}
	
	public void renderAlternateView(Rect aoi, Rect windowRect, RenderSurface surface, String name, double t)
	{
		super.renderAlternateView(aoi, windowRect, surface, name, t);

		// The view is looked up by name. The cast requires each alternate view to be a
		// ScatterBaseView.
		ScatterBaseView sview = (ScatterBaseView)getAlternateViews().getItem(name);
		sview.prepAltSurface(surface);
		if (clearAndAbortIfInvalid(sview))
		{
			return;
		}

		ScatterFrame frame;
		// A single alternate frame is created on first use and reused for every alternate view
		// name.
		if (this.getAlternateFrame() == null)
		{
			frame = new ScatterFrame();
			this.setAlternateFrame(frame);
		}
		else
		{
			frame = this.getAlternateFrame();
		}
		// The frame is prepared again on every call, because the alternate window rectangle can
		// differ each time.
		this.prepareFrame(frame, sview);


		this.renderFrame(frame, sview);
	}

	/**
	 * Removes the markers in the pool whose keys are not in the markers dictionary.
	 * 
	 * @param markers The markers that are still in use.
	 * @param pool The pool of active markers.
	 */
	public void removeUnusedMarkers(IDictionary__2<Object, OwnedPoint> markers, HashPool__2<Object, Marker> pool)
	{
		// Unused keys are gathered first and removed afterwards, so the pool is not changed while
		// its active keys are being enumerated.
		List__1<Object> unusedMarkerKeys =new List__1<Object>( new TypeInfo(Object.class));
		IEnumerator__1<Object> activeKeys = pool.getActiveKeys().getEnumerator();
		while (activeKeys.moveNext())
		{
			Object item = activeKeys.getCurrent();
			if (!markers.containsKey(item))
			{
				unusedMarkerKeys.addObject(item);
			}
		}

		IEnumerator__1<Object> unusedKeys = unusedMarkerKeys.getEnumerator();
		while (unusedKeys.moveNext())
			pool.remove(unusedKeys.getCurrent());
	}
	

	
	public Point[] getMarkerLocations(ScatterBaseView scatterView, HashPool__2<Object, Marker> pool, Point[] array,Rect windowRect,Rect viewportRect)
	{

		// A new array is allocated when none is given or its length differs from the item count.
		// Otherwise the caller's array is overwritten in place.
		if (array == null || array.length != this.getAxisInfoCache().getFastItemsSource().getCount())
		{
			array = new Point[this.getAxisInfoCache().getFastItemsSource().getCount()];
			for (int i = 0; i < this.getAxisInfoCache().getFastItemsSource().getCount(); i++)
			{
				// in this case none of the markers are valid, or we have to allocate a new array anyway
				array[i] = new Point();
			}
		}
		// in this section we look for areas where the markers would not be visible based on the current axis scaling values
		Rect effectiveViewportRect = getEffectiveViewport(scatterView);

		ScalerParamsImplementation xParams = new ScalerParamsImplementation(
				windowRect, 
				viewportRect, 
				this.getXAxis().getIsInverted(),
				effectiveViewportRect);
		xParams.effectiveViewportRect = this.getEffectiveViewport(scatterView);

		ScalerParamsImplementation yParams = new ScalerParamsImplementation(
				windowRect, 
				viewportRect, 
				this.getYAxis().getIsInverted(),
				effectiveViewportRect);
		yParams.effectiveViewportRect = this.getEffectiveViewport(scatterView);
		

		Rect dataView = this.getContentViewport(scatterView);
		// Content viewport edges are converted to data values. Y uses the bottom edge for ymin and
		// the top edge for ymax.
		double xmin = this.getAxisInfoCache().getXAxis().getUnscaledValue(dataView._left, xParams);
		double xmax = this.getAxisInfoCache().getXAxis().getUnscaledValue(dataView._right, xParams);
		double ymin = this.getAxisInfoCache().getYAxis().getUnscaledValue(dataView._bottom, yParams);
		double ymax = this.getAxisInfoCache().getYAxis().getUnscaledValue(dataView._top, yParams);
		
        // On an inverted axis the converted edges come out reversed, so they are swapped to keep
        // min at or below max for the range test.
        if (this.getAxisInfoCache().getXAxisIsInverted())
        {
        	double temp = xmin;
        	xmin = xmax;
        	xmax = temp;
        	
        	
        }
        if (this.getAxisInfoCache().getYAxisIsInverted())
        {

        	double temp = ymin;
        	ymin = ymax;
        	ymax = temp;
        }

		ScatterAxisInfoCache axisInfoCache = this.getAxisInfoCache();

		NumericXAxisImplementation xAxis = axisInfoCache.getXAxis();
		NumericYAxisImplementation yAxis = axisInfoCache.getYAxis();

		IList__1<Double> xColumn = this.getXColumn();
		IList__1<Double> yColumn = this.getYColumn();
		// The loop runs over the item count from the axis info cache and indexes both columns with
		// it, so the columns must be at least that long.
		for (int i = 0; i < this.getAxisInfoCache().getFastItemsSource().getCount(); i++)
		{
			double x = xColumn.getItem(i);
			double y = yColumn.getItem(i);			
			// Items outside the visible data range get NaN coordinates. For example, with xmin 0
			// and xmax 10, an item with x = 12 becomes (NaN, NaN).
			if (x >= xmin && x <= xmax && y >= ymin && y <= ymax)
			{
				array[i].setX(xAxis.getScaledValue(x, xParams));
				array[i].setY(yAxis.getScaledValue(y, yParams));
			}
			else
			{
				array[i].setX( Double.NaN);
				array[i].setY( Double.NaN);
			}
		}

		return array;
	}
	
	public int[] getActiveIndexes(HashPool__2<Object, Marker> pool, int[] indexes)
	{
		// The array is reused only when its length matches the pool's active count. Otherwise a
		// new one is allocated.
		if (indexes == null || indexes.length != pool.getActiveCount())
		{
			indexes = new int[pool.getActiveCount()];
		}
		int i = 0;
		IFastItemsSource fis = this.getFastItemsSource();
		IEnumerator__1<Object> activeKeys = pool.getActiveKeys().getEnumerator();
		while (activeKeys.moveNext())
		{
			// Indexes follow the pool's active key order. A key no longer in the source yields -1.
			indexes[i] = fis.indexOf(activeKeys.getCurrent());
			i++;
		}
		return indexes;
	}
	
	/**
	 * Exports the visual data for the series, including how each data item is visually represented, into VisualData objects and stores them in the passed <c>data</c> parameter.
	 * 
	 * @param data The SeriesVisualData object in which to view and populate detailed visual data information for this series.
	 */
	protected void exportVisualDataOverride(SeriesVisualData data)
	{
	    super.exportVisualDataOverride(data);

	    // The exported shape wraps the view's trend polyline and is tagged "Trend".
	    PolyLineVisualData trendLine = new PolyLineVisualData("trendLine", this.getScatterView().getTrendLineManager().getTrendPolyline());
	    trendLine.getTags().add("Trend");
	    
	    data.getShapes().add(trendLine);
	}
	
	@Override
	public boolean getIsScatter(){
		// Always true, so shared code can tell scatter series apart from other series types.
		return true;
	}
	
	@Override
	public Object getItem(Point point) {
		// Hit testing by point is not done here: any point yields null.
		return null;
	}
	
	@Override
	public int getItemIndex(Point point) {
		// Any point yields -1, meaning no item index is resolved from a location.
		return -1;
	}

}
