/*
 * Plots one numeric value per data item on a radial chart, pairing a category angle axis with a
 * numeric radius axis. The value column is registered with the items source from ValueMemberPath,
 * and the column's changes drive axis range updates, bucket recalculation and rendering through
 * propertyUpdatedOverride and dataUpdatedOverride. prepareFrame turns buckets into polar frame
 * data, trend line points and marker positions, and renderFrame rasterizes that frame. The same
 * prepare-then-render pair serves the main view, the thumbnail and alternate views. onViewCreated
 * must run before property or data updates, because the update handlers use the cached
 * AnchoredRadialSeriesView without a null check.
 */
package com.lorvotor.controls;

/**
*  @hidden 
* Represents an Anchored Radial Series that supports polar plotting via providing the ValueMemberPath property.
*/

abstract class AnchoredRadialSeriesImplementation extends RadialBaseImplementation
{
	/**
	 * The name is a compile-time constant because it is both the registration name and a case
	 * label in propertyUpdatedOverride's switch.
	 */
	public static final String ValueMemberPathPropertyName = "ValueMemberPath";
	/**
	* Identifies the ValueMemberPath dependency property.
	* 
	* See Also:  ValueMemberPath getter
	*/
	
	public static DependencyProperty valueMemberPathProperty = DependencyProperty.register(ValueMemberPathPropertyName, String.class, AnchoredRadialSeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback() { @Override public void invoke(DependencyObject object, DependencyPropertyChangedEventArgs e) { ((AnchoredRadialSeriesImplementation)object).raisePropertyChanged(ValueMemberPathPropertyName, e.getOldValue(), e.getNewValue()); }}));
	/**
	 * Defaults to NONE. Like every trend property below, its callback forwards the change to
	 * raisePropertyChanged under a plain string name, which the trend line manager and the switch
	 * in propertyUpdatedOverride then match.
	 */
	public static DependencyProperty trendLineTypeProperty = 
    DependencyProperty.register("TrendLineType", 
    TrendLineType.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(TrendLineType.NONE,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineType", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));
/**
 * Not a dependency property: setValueColumn raises this name itself, so a change of registered
 * column can reach the axis range update in propertyUpdatedOverride.
 */
public static final String ValueColumnPropertyName = "ValueColumn";

  /**
   * A change of this brush reaches updateIndexedProperties through the "TrendLineBrush" case, and
   * that method refreshes the view's trend line brush.
   */
  public static DependencyProperty trendLineBrushProperty = 
    DependencyProperty.register("TrendLineBrush", 
    Brush.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(null,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineBrush", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  public static DependencyProperty actualTrendLineBrushProperty = 
    DependencyProperty.register("ActualTrendLineBrush", 
    Brush.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(null,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("ActualTrendLineBrush", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  /**
   * The default of 1.5 goes through DeviceUtils.toPixelUnits, so the actual default thickness
   * depends on the device's pixel density.
   */
  public static DependencyProperty trendLineThicknessProperty = 
    DependencyProperty.register("TrendLineThickness", 
    Double.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(DeviceUtils.toPixelUnits(1.5),
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineThickness", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  public static DependencyProperty trendLineDashCapProperty = 
    DependencyProperty.register("TrendLineDashCap", 
    LineCapType.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(LineCapType.FLAT,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineDashCap", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  /**
   * No default value is given here, only the change callback.
   */
  public static DependencyProperty trendLineDashArrayProperty = 
    DependencyProperty.register("TrendLineDashArray", 
    DoubleCollection.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineDashArray", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  /**
   * Default period of 7. prepareFrame reads it and passes it to the trend line manager.
   */
  public static DependencyProperty trendLinePeriodProperty = 
    DependencyProperty.register("TrendLinePeriod", 
    Integer.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(7,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLinePeriod", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

  /**
   * Default z-order of 1 for the trend line.
   */
  public static DependencyProperty trendLineZIndexProperty = 
    DependencyProperty.register("TrendLineZIndex", 
    Integer.class, 
    AnchoredRadialSeriesImplementation.class, 
    new PropertyMetadata(1,
    new PropertyChangedCallback()
    { 
	@Override
        public void invoke( DependencyObject o, DependencyPropertyChangedEventArgs e)
        { 
          (( AnchoredRadialSeriesImplementation )o).raisePropertyChanged("TrendLineZIndex", e.getOldValue(), e.getNewValue()); 
        }
      }
    ));

	/**
	* Gets or sets member path used to access the value for the series.
	* 
	* <p class="body">
	* Value is a string.
	* </p>
	* See Also:  ValueMemberPath dependency property
	*/
	public String setValueMemberPath(String value)
	{
		// Stores through the dependency property so the change callback fires. The return value is
		// the argument, not a value read back.
		setValue(valueMemberPathProperty, value);
		return value;
	}
	
	public String getValueMemberPath()
	{
		// Null until a path is set, since the registered default is null.
		return (String)getValue(valueMemberPathProperty);
	}
	
	protected SeriesView createView()
	{
		// The casts to AnchoredRadialSeriesView in this class depend on this factory producing
		// that type.
		return new AnchoredRadialSeriesView(this);
	}
	
	public void onViewCreated( SeriesView view)
	{
		super.onViewCreated(view);
		// Caches the typed view. propertyUpdatedOverride, dataUpdatedOverride,
		// updateIndexedProperties, item and exportVisualDataOverride dereference it directly.
		setAnchoredRadialView(( AnchoredRadialSeriesView )view);
	}
	
	private AnchoredRadialSeriesView _anchoredRadialView;
	public  AnchoredRadialSeriesView setAnchoredRadialView( AnchoredRadialSeriesView value)
	{
		_anchoredRadialView = value;
		return value;
	}
	public  AnchoredRadialSeriesView getAnchoredRadialView()
	{
		return _anchoredRadialView;
	}
	
	/**
	* Initializes a new instance of the AnchoredRadialSeries class.
	*/
	public AnchoredRadialSeriesImplementation()
	{
		super();
		
		// Preallocated thumbnail frame. renderThumbnail replaces it with a new one each time it
		// prepares a thumbnail.
		setThumbnailFrame(new RadialFrame(3));
		setLineRasterizer(new CategoryLineRasterizer());
	}
	
	private CategoryLineRasterizer _lineRasterizer;
	public CategoryLineRasterizer setLineRasterizer(CategoryLineRasterizer value)
	{
		_lineRasterizer = value;
		return _lineRasterizer;
	}
	public CategoryLineRasterizer getLineRasterizer()
	{
		return _lineRasterizer;
	}
	
	/**
	* Returns an index that is equal to or less than the current index.
	*/
	public int getPreviousOrExactIndex( Point window,  boolean inclusive)
	{
		// Both index helpers search the angle axis against the value column and pass null for the
		// fourth argument.
		return getPreviousOrExactIndexHelper(window,inclusive, getAngleAxis(), null, getValueColumn());
	}
	
	/**
	* Returns an index that is equal to or greater than the current index.
	*/
	public int getNextOrExactIndex( Point window,  boolean inclusive)
	{
		return getNextOrExactIndexHelper(window,inclusive, getAngleAxis(), null, getValueColumn());
	}
	
	/**
	* Returns the distance from the current index.
	*/
	protected double getDistanceToIndex( Point p,  int n,  AxisImplementation independentAxis,  ScalerParamsImplementation scaler,  double offset)
	{
		if (getValueColumn() == null)
		{
			// With no value column, every index reports infinite distance, so no index can be
			// chosen as nearer.
			return Double.POSITIVE_INFINITY;
		}
	
		// The column's count is passed as the item count so the helper can bound the index.
		return getDistanceToIndexHelper(p, n, getAngleAxis(), scaler, offset, getValueColumn().getCount(), null);
	}
	
	/**
	* Scales the current value.
	* 
	* @param inclusive  Specify whether the current value is inclusive.
	*/
	public double getSeriesValue( Point plotAreaPoint,  boolean inclusive, boolean scaled)
	{
		Rect innerViewport = getEffectiveViewport(getView());
		// The angle offset and the scaler are built from the current view and angle axis. Unlike
		// getSeriesValuePosition, this method does not check first for a missing view or axis.
		double offset = getOffset(getAngleAxis(), getView().getWindowRect(), getView().getViewport(), innerViewport);
	
		ScalerParamsImplementation valueScaler = new ScalerParamsImplementation(getView().getWindowRect(), getView().getViewport(), getAngleAxis().getIsInverted(), innerViewport);
	
		valueScaler.effectiveViewportRect = getSeriesViewer().getViewportRect();
	
		return getSeriesValueHelper(getValueColumn(), plotAreaPoint, getAngleAxis(), valueScaler, offset, null, inclusive, scaled);
	}
	
	/**
	* Scales the current value position.
	* 
	* @param inclusive  Specify whether the current value is inclusive.
	*/
	public  Point getSeriesValuePosition(Point plotAreaPoint, boolean inclusive, boolean scaled)
	{
		// When either axis or the view is missing, or the window or viewport is empty, the result
		// is a NaN point rather than a projection.
		if (getValueAxis() == null || getAngleAxis() == null || getView() == null || getView().getWindowRect().getIsEmpty() || getView().getViewport().getIsEmpty())
		{
			return new Point(Double.NaN, Double.NaN);
		}
	
		Rect innerViewport = getEffectiveViewport(getView());
		ScalerParamsImplementation valueScaler = new ScalerParamsImplementation(getView().getWindowRect(), getView().getViewport(), getValueAxis().getIsInverted(), innerViewport);
		valueScaler.effectiveViewportRect = getEffectiveViewport(getView());
	
		double yVal = getSeriesValue(plotAreaPoint, inclusive, scaled);
		// The data value at the point becomes a radius by scaling it on the value axis.
		yVal = getValueAxis().getScaledValue(yVal, valueScaler);
	
		// By default the angle is taken directly from the plot point. When inclusive is true, this
		// raw angle is kept.
		double angle = _axes.getAngleTo(plotAreaPoint);
		// When not inclusive, the angle snaps to the nearer of the neighbouring category indices.
		// For example, with equal distances to indices 3 and 4, the tie goes to 4, because the
		// comparison is <=.
		if (!inclusive && getAngleAxis() != null)
		{
			int loBound = getPreviousOrExactIndex(plotAreaPoint, scaled);
			int hiBound = getNextOrExactIndex(plotAreaPoint, scaled);
	
			double offset = getOffset(getAngleAxis(), getView().getWindowRect(), getView().getViewport(), innerViewport);
	
			ScalerParamsImplementation scaler = new ScalerParamsImplementation(getView().getWindowRect(), getView().getViewport(), getAngleAxis().getIsInverted(), innerViewport);
	
			scaler.effectiveViewportRect = getSeriesViewer().getViewportRect();
	
			double distToLo = getDistanceToIndex(plotAreaPoint, loBound, getAngleAxis(), scaler, offset);
			double distToHi = getDistanceToIndex(plotAreaPoint, hiBound, getAngleAxis(), scaler, offset);
			// The category offset is added so the snapped angle lines up with the bucket angles
			// that prepareFrame shifts by the same offset.
			angle = (distToHi <= distToLo ? getAngleAxis().getScaledValue(hiBound, scaler) : getAngleAxis().getScaledValue(loBound, scaler)) + offset;
		}
	
		// Projects the polar pair (angle, radius) into viewport x and y using the current window.
		double x = _axes.getXValue(angle, yVal, getView().getWindowRect(), getView().getViewport());
		double y = _axes.getYValue(angle, yVal, getView().getWindowRect(), getView().getViewport());
	
		return new Point(x, y);
	}
	/**
	 * Raises ValueColumn only when the reference actually changes. Setting the same column again
	 * is a no-op, so it cannot trigger a second range update.
	 */
	private IFastItemColumn__1<Double> setValueColumn( IFastItemColumn__1<Double> value)
	{
		IFastItemColumn__1<Double> last = _valueColumn;
	
		if (last != value)
		{
			_valueColumn = value;
			raisePropertyChanged(ValueColumnPropertyName, last, value);
		}
		return value;
	}
	
	/**
	 * Null until an items source exists and the member path has been registered as a double
	 * column.
	 */
	private IFastItemColumn__1<Double> _valueColumn;
	public IFastItemColumn__1<Double> getValueColumn()
	{
		return _valueColumn;
	}
	

/**
* Gets or sets the type of the trend line.
* 
* @remarks
* A TrendLineType property determines which type of trend line will be applied to the contents of the plot area.
* 
* <p class="note">
*  All strings passed into this property must correspond to one of the TrendLineType enumeration values.
* </p>
* 
* See Also:  TrendLineType
*/
public TrendLineType setTrendLineType(TrendLineType value)
{
    // Besides the trend manager's handling, a type change also refreshes the thumbnail in
    // propertyUpdatedOverride.
    setValue(trendLineTypeProperty, value);
    return value;
}
public TrendLineType getTrendLineType()
{
    return (TrendLineType)getValue(trendLineTypeProperty);
}

/**
* Gets or sets the brush of the trend line.
* 
* @remarks
* A TrendLineBrush property sets the base brush of the trend line. The ActualTrendLineBrush property may be different if set to Automatic.
* 
* See Also:  ActualTrendLineBrush
*/
public Brush setTrendLineBrush(Brush value)
{
    // The base brush only. The actual brush is a separate property, which updateTrendlineBrush on
    // the view can set.
    setValue(trendLineBrushProperty, value);
    return value;
}
public Brush getTrendLineBrush()
{
    return (Brush)getValue(trendLineBrushProperty);
}

/**
* Gets or sets the ActualTrendLineBrush of the trend line.
* 
* @remarks
* An ActualTrendLineBrush property sets the actual brush of the trend line.
*/
public Brush setActualTrendLineBrush(Brush value)
{
    setValue(actualTrendLineBrushProperty, value);
    return value;
}
public Brush getActualTrendLineBrush()
{
    return (Brush)getValue(actualTrendLineBrushProperty);
}

/**
* Gets or sets the thickness of the trend line.
* 
* @remarks
* A TrendLineThickness property sets the thickness (in pixels) of the trend line.
* 
* See Also:  TrendLineType
*/
public double setTrendLineThickness(double value)
{
    // Stored boxed as a Double to match the registered type. The getter casts and unboxes it.
    setValue(trendLineThicknessProperty, value);
    return value;
}
public double getTrendLineThickness()
{
    return (Double)getValue(trendLineThicknessProperty);
}

/**
* Gets or sets the dash cap used for the trend line.
* 
* @remarks
* A TrendLineDashcap property specifies the Dash cap of the trend line.
* 
* See Also:  LineCapType
*/
public LineCapType setTrendLineDashCap(LineCapType value)
{
    setValue(trendLineDashCapProperty, value);
    return value;
}
public LineCapType getTrendLineDashCap()
{
    return (LineCapType)getValue(trendLineDashCapProperty);
}

/**
* Gets or sets the dash array used for the trend line.
* 
* @remarks
* A TrendLineDashArray property specifies the Dash Array of the trend line.
* 
* See Also:  DoubleCollection
*/
public DoubleCollection setTrendLineDashArray(DoubleCollection value)
{
    setValue(trendLineDashArrayProperty, value);
    return value;
}
public DoubleCollection getTrendLineDashArray()
{
    return (DoubleCollection)getValue(trendLineDashArrayProperty);
}

/**
* Gets or sets the period to use when calculating the trendline.
* 
* @remarks
* A TrendLinePeriod property sets the period of data points to include when calculating each point in the trendline.
* The period is used in different ways with different TrendLineTypes.
* 
* See Also:  TrendLineType
*/
public int setTrendLinePeriod(int value)
{
    // The manager receives this value in prepareFrame each time a frame is prepared.
    setValue(trendLinePeriodProperty, value);
    return value;
}
public int getTrendLinePeriod()
{
    return (Integer)getValue(trendLinePeriodProperty);
}

/**
* Gets or sets the ZIndex of the trend line.
* 
* @remarks
* A TrendLineZIndex property sets ZIndex order of the trend line in the plot area.
*/
public int setTrendLineZIndex(int value)
{
    // Stored boxed as an Integer, matching the registered property type.
    setValue(trendLineZIndexProperty, value);
    return value;
}
public int getTrendLineZIndex()
{
    return (Integer)getValue(trendLineZIndexProperty);
}
	
	/**
	* Returns an axis range for the provided axis.
	*/
	public AxisRange getRange( AxisImplementation axis)
	{
		// On the angle axis the range is in item indices. For example, 12 items give 0 to 11. The
		// value axis gets the column's minimum and maximum. Any other axis, or a missing or empty
		// column, yields null.
		if (axis != null && axis == getAngleAxis() && getValueColumn() != null && getValueColumn().getCount() > 0)
		{
			return new AxisRange(0, (double)getValueColumn().getCount() - 1);
		}
		else if (axis != null && axis == getValueAxis() && getValueColumn() != null && getValueColumn().getCount() > 0)
		{
			double min = getValueColumn().getMinimum();
			double max = getValueColumn().getMaximum();
	
			return new AxisRange(min, max);
		}
	
		return null;
	}
	
	/**
	* Handles instances of changed properties.
	*/
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
	
		// The trend line manager reports whether the property concerns the trend line. If it does,
		// the series re-renders and the thumbnail is refreshed before the switch below runs.
		if (getAnchoredRadialView().getTrendLineManager().propertyUpdated(sender, propertyName, oldValue, newValue))
		{
			renderSeries(false);
			notifyThumbnailAppearanceChanged();
		}
	
		// Null when the value axis is missing or is not a NumericAxisBaseImplementation. The range
		// updates in the cases below are then skipped.
		NumericAxisBaseImplementation baseAxis = Caster.dynamicCast(getValueAxis(), NumericAxisBaseImplementation.class);
		// a null property name matches none of the cases
		switch (propertyName == null ? "" : propertyName)
		{
			case "FastItemsSource":
				// The old column is deregistered from the old source before the field is cleared,
				// so the old source does not keep it.
				if (Caster.dynamicCast(oldValue, IFastItemsSource.class) != null)
				{
					((IFastItemsSource)oldValue).deregisterColumn(getValueColumn());
					setValueColumn(null);
				}
				if (Caster.dynamicCast(newValue, IFastItemsSource.class) != null)
				{
					// The new column is registered from the current member path. setValueColumn
					// raises ValueColumn, and buckets are recomputed at once for the new data.
					setValueColumn(registerDoubleColumn(getValueMemberPath()));
					getAnchoredRadialView().getBucketCalculator().calculateBuckets(getResolution());
				}
	
				if (baseAxis != null)
				{
					// This path recomputes buckets and renders itself only when updateRange
					// returns false.
					if (!baseAxis.updateRange())
					{
						getAnchoredRadialView().getBucketCalculator().calculateBuckets(getResolution());
						renderSeries(false);
					}
				}
				break;
			case ValueMemberPathPropertyName:
	
				// Without an items source, nothing is registered here. The FastItemsSource case
				// registers the column once a source arrives.
				if (getFastItemsSource() != null)
				{
					getFastItemsSource().deregisterColumn(getValueColumn());
					setValueColumn(registerDoubleColumn(getValueMemberPath()));
				}
				break;
			case ValueColumnPropertyName:
				// Reached through setValueColumn. It runs the same range-update-or-render step as
				// the FastItemsSource case.
				if (baseAxis != null)
				{
					if (!baseAxis.updateRange())
					{
						getAnchoredRadialView().getBucketCalculator().calculateBuckets(getResolution());
						renderSeries(false);
					}
				}
				break;
			case "TrendLineBrush":
				updateIndexedProperties();
				break;
			case "TrendLineType":
				// The trend type also changes the thumbnail's look, so the thumbnail is flagged
				// here as well.
				notifyThumbnailAppearanceChanged();
				break;
		}
	}
	
	/**
	* Handles instances of the underlying data’s collection being updated.
	*/
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int location, int count, String propertyName)
	{
	
		// Only changes that alter the item count (reset, insert, remove) recompute buckets, and
		// they do so before the trend manager sees the update. Replace and change keep the bucket
		// layout.
		switch (action)
		{
			case RESET:
			case INSERT:
			case REMOVE:
				getAnchoredRadialView().getBucketCalculator().calculateBuckets(getResolution());
				break;
		}
	
		// The trend line manager is told about every action, whatever its kind.
		getAnchoredRadialView().getTrendLineManager().dataUpdated(action, location, count, propertyName);
	
		switch (action)
		{
			case RESET:
				// For reset, insert and remove alike, the series renders only when the value axis
				// exists and updateRange returns false.
				if (getValueAxis() != null)
				{
					if (!getValueAxis().updateRange())
					{
						renderSeries(true);
					}
				}
				break;
			case INSERT:
	
				if (getValueAxis() != null)
				{
					if (!getValueAxis().updateRange())
					{
						renderSeries(true);
					}
				}
				break;
			case REMOVE:
	
				if (getValueAxis() != null)
				{
					if (!getValueAxis().updateRange())
					{
						renderSeries(true);
					}
				}
				break;
			case REPLACE:
	
				// A replace matters only when a member path is set and buckets have been computed
				// with a positive size.
				if (getValueMemberPath() != null && getAnchoredRadialView().getBucketCalculator().getBucketSize() > 0)
				{
					if (getValueAxis() != null)
					{
	
						if (!getValueAxis().updateRange())
						{
							renderSeries(true);
						}
					}
				}
				break;
			case CHANGE:
				// An in-place change matters only when the changed property is the value member
				// path. Changes to other fields leave the range and rendering alone.
				if (StringHelper.areEqual(propertyName, getValueMemberPath()) && getValueAxis() != null)
				{
					if (!getValueAxis().updateRange())
					{
						renderSeries(true);
					}
				}
				break;
		}
	}
	
	/**
	* Determines whether the current series should be rendered.
	*/
	public boolean validateSeries( Rect windowRect,  Rect viewport,  SeriesView view)
	{
		boolean isValid = super.validateSeries(windowRect, viewport, view);
	
		AnchoredRadialSeriesView anchoredRadialView = ( AnchoredRadialSeriesView )view;
	
		// The series is invalid without items, axes or a column. It is also invalid when the angle
		// axis has cached no items, when the value axis has an infinite actual bound, or when the
		// bucket size is below 1.
		return isValid && !(getFastItemsSource() == null || getFastItemsSource().getCount() == 0 || getAngleAxis() == null || getValueColumn() == null || getAngleAxis().cachedItemsCount == 0 || getValueAxis() == null || Double.isInfinite(getValueAxis().getActualMinimumValue()) || Double.isInfinite(getValueAxis().getActualMaximumValue()) || anchoredRadialView.getBucketCalculator().getBucketSize() < 1);
	}
	
	/**
	* Gets the series offset value.
	*/
	public double getOffsetValue()
	{
		return getOffset(getAngleAxis(), getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
	
	/**
	* Gets the series category size.
	*/
	public double getCategoryWidth()
	{
		return getAngleAxis().getCategorySize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
	
	/**
	* Calculates the offset for the angular axis.
	*/
	protected double getOffset( CategoryAngleAxisImplementation angleAxis,  Rect windowRect,  Rect viewport,  Rect effectiveViewport)
	{
		// A series that prefers MODE0 is moved to MODE1 when the axis itself is not in MODE0.
		// MODE1 centres points in their category.
		CategoryMode mode = preferredCategoryMode(angleAxis);
		if (mode == CategoryMode.MODE0)
		{
			if (angleAxis.getCategoryMode() != CategoryMode.MODE0)
				mode = CategoryMode.MODE1;
		}
	
		double offset = 0;
	
		switch (mode)
		{
			case MODE1:
				// For example, a category size of 0.1 gives an offset of 0.05, and the final line
				// makes that -0.05 on an inverted axis.
				offset = angleAxis.getCategorySize(windowRect, viewport, effectiveViewport) * 0.5;
				break;
			case MODE2:
				// MODE2 places the point at the group centre for this series' MODE2 index.
				offset = angleAxis.getGroupCenter(getMode2Index(), windowRect, viewport, effectiveViewport);
				break;
		}
	
		return angleAxis.getIsInverted() ? -offset : offset;
	}
	
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public void prepareFrame( RadialFrame frame, RadialBaseView view)
	{
		// A local holder, so the projection closures created below can capture the window and
		// viewport of this particular frame.
		class PrepareFrameState
		{
			public RadialFrame frame;
			public RadialBaseView view;
			public Rect windowRect;
			public Rect viewportRect;
	
	
			public int lastBucket;
	
			public double offset;
		}
		PrepareFrameState state = new PrepareFrameState();
		
			state.frame = frame;
			state.view = view;
			state.windowRect = view.getWindowRect();
			state.viewportRect = state.view.getViewport();
	
		Rect effectiveViewport = getEffectiveViewport(state.view);
		CategoryAngleAxisImplementation angleAxis = getAngleAxis();
		NumericRadiusAxisImplementation valueAxis = getValueAxis();
		double valueAxisMin = valueAxis.getActualMinimumValue();
		double valueAxisMax = valueAxis.getActualMaximumValue();
		// The frame may be reused, so its buckets, markers and trend points are cleared first.
		state.frame.buckets.clear();
		state.frame.markers.clear();
		state.frame.trend.clear();
	
		boolean displayMarkers = shouldDisplayMarkers();
	
		AnchoredRadialSeriesView anchoredRadialView = ( AnchoredRadialSeriesView )state.view;
	
		// A fresh collision avoider per frame. A marker whose 11 by 11 box overlaps one already
		// placed is dropped.
		CollisionAvoider collisionAvoider = new CollisionAvoider();
	
		state.offset = 0;
	
		state.lastBucket = state.view.getBucketCalculator().getLastBucket();
	
		state.offset = getOffset(angleAxis, state.windowRect, state.viewportRect, effectiveViewport);
	
		// The trend line manager gets this frame's radius extents and projections, so its points
		// use the same polar mapping as the buckets.
		anchoredRadialView.getTrendLineManager().setRadiusExtentScale(getValueAxis().getActualRadiusExtentScale());
		anchoredRadialView.getTrendLineManager().setInnerRadiusExtentScale(getValueAxis().getActualInnerRadiusExtentScale());
	
		anchoredRadialView.getTrendLineManager().setProjectX(new Func__3<Double,Double,Double>()
				{
					public Double invoke( Double x,  Double y)
					{
						return projectX(x, y, state.windowRect, state.viewportRect);
					}
				});
	
		anchoredRadialView.getTrendLineManager().setProjectY(new Func__3<Double,Double,Double>()
				{
					public Double invoke( Double x,  Double y)
					{
						return projectY(x, y, state.windowRect, state.viewportRect);
					}
				});
	
		// Trend points are clipped to the viewport and written straight into the frame's trend
		// list.
		Clipper trendClipper = new Clipper(state.viewportRect, false);
		trendClipper.setTarget(state.frame.trend);
	
		TrendResolutionParams resolutionParams = new TrendResolutionParams();
	
		resolutionParams.setBucketSize(state.view.getBucketCalculator().getBucketSize());
		resolutionParams.setFirstBucket(state.view.getBucketCalculator().getFirstBucket());
		resolutionParams.setLastBucket(state.lastBucket);
		resolutionParams.setOffset(state.offset);
		resolutionParams.setResolution(getResolution());
		resolutionParams.setViewport(state.viewportRect);
		resolutionParams.setWindow(state.windowRect);
	
		// The trend line is computed from the whole value column with the current type and period.
		// Closures convert indices to angles and values to radii.
		anchoredRadialView.getTrendLineManager().prepareLine(state.frame.trend, getTrendLineType(), getValueColumn(), getTrendLinePeriod(), new Func__2<Double,Double>()
				{
					public Double invoke( Double index)
					{
						return getAngleAxis().getScaledAngle(index);
					}
				}, new Func__2<Double,Double>()
				{
					public Double invoke( Double value)
					{
						return getValueAxis().getScaledValue(value.doubleValue());
					}
				}, resolutionParams, trendClipper);
	
		// For an open series whose buckets run from 0 up to the cached item count, the final
		// bucket is dropped.
		if (repeatExists(state.view))
			state.lastBucket--;
	
		int markerIndex = 0;
		boolean first = true;
		for (int bucket = state.view.getBucketCalculator().getFirstBucket(); bucket <= state.lastBucket; ++bucket)
		{
			int modi = bucket;
			// A bucket starting at or past the item count wraps back to the start. For example,
			// with 20 items and a bucket size of 2, bucket 10 starts at 20, so modi becomes 10 -
			// 20 / 2 = 0.
			if (state.view.getBucketCalculator().getBucketSize() * bucket >= getAngleAxis().cachedItemsCount)
			{
				modi = bucket - (getAngleAxis().cachedItemsCount / state.view.getBucketCalculator().getBucketSize());
			}
	
			float[] e = state.view.getBucketCalculator().getBucketizerBucket(modi);
	
			// A bucket with a NaN angle is skipped. Before any point has been placed, a closed
			// series with a visible centre extends the loop by one bucket to make up for it.
			if (Float.isNaN(e[0]))
			{
				if (first && getIsClosed() && centerVisible())
				{
					state.lastBucket++;
				}
				continue;
			}
	
			// The bucket array is rewritten in place: its first slot becomes the scaled angle plus
			// the category offset.
			e[0] = (float)(angleAxis.getScaledAngle(e[0]) + state.offset);
	
			float coord1 = e[1];
	
			// A value outside the axis's actual minimum and maximum drops the whole bucket rather
			// than clamping it.
			if (coord1 < valueAxisMin || coord1 > valueAxisMax)
			{
				continue;
			}
	
			e[1] = (float)valueAxis.getScaledValue(coord1);
	
			// With buckets larger than one item, the third slot holds a second value that must
			// also lie in range. With single-item buckets, it copies the first value.
			if (state.view.getBucketCalculator().getBucketSize() > 1)
			{
				float coord2 = e[2];
	
				if (coord2 < valueAxisMin || coord2 > valueAxisMax)
				{
					continue;
				}
	
				e[2] = (float)valueAxis.getScaledValue(coord2);
			}
			else
			{
				e[2] = e[1];
			}
	
			// The first flag clears on the first bucket with two non-NaN radii. Until then, a
			// closed series with a visible centre keeps extending lastBucket.
			if ((Float.isNaN(e[1]) || Float.isNaN(e[2])) && first && getIsClosed() && centerVisible())
			{
				state.lastBucket++;
			}
			else
			{
				first = false;
			}
	
			state.frame.buckets.add(e);
	
			if (displayMarkers)
			{
				// Marker data index is the bucket's first item, clamped to the last item. For
				// example, modi 5 with bucket size 4 and 21 items gives min(20, 20) = 20.
				int dataIndex = Math.min(modi * state.view.getBucketCalculator().getBucketSize(), getFastItemsSource().getCount() - 1);
	
				double x = _axes.getXValue(e[0], e[1], state.windowRect, state.viewportRect);
				double y = _axes.getYValue(e[0], e[1], state.windowRect, state.viewportRect);
				// An 11 by 11 box centred on the marker, used only for collision testing.
				Rect rect = new Rect(x - 5, y - 5, 11, 11);
	
				// Markers at non-finite positions are skipped. Only a marker that is placed
				// consumes a marker slot.
				if (!Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y) && collisionAvoider.tryAdd(rect))
				{
					state.frame.markers.add(new Point(x, y));
					((DataContext)state.view.getMarkers().getItem(markerIndex).getContent()).setItem(getFastItemsSource().getItem(dataIndex));
					markerIndex++;
				}
			}
		}
	
		// Trims the view's markers to the number actually placed, so markers from an earlier frame
		// do not linger.
		state.view.getMarkers().setCount(markerIndex);
	}
	
	private double projectX( double l,  double r,  Rect windowRect,  Rect viewport)
	{
		// Both wrappers project through the shared axes helper. The closures in prepareFrame call
		// them with the captured rectangles.
		return _axes.getXValue(l, r, windowRect, viewport);
	}
	
	private double projectY( double l,  double r,  Rect windowRect,  Rect viewport)
	{
		return _axes.getYValue(l, r, windowRect, viewport);
	}
	
	private boolean repeatExists( RadialBaseView view)
	{
		AnchoredRadialSeriesView anchoredRadialView = ( AnchoredRadialSeriesView )view;
	
		// True only for an open series whose bucket range starts at 0 and ends exactly at the
		// angle axis's cached item count.
		return !getIsClosed() && anchoredRadialView.getBucketCalculator().getFirstBucket() == 0 && anchoredRadialView.getBucketCalculator().getLastBucket() == getAngleAxis().cachedItemsCount;
	}
	
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public Clipper getLineClipper( List__1<float[]> trendBuckets, int loPoint,  SeriesView view)
	{
		Clipper clipper = null;
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
	
		// No clipper is made for a negative loPoint or an empty window or viewport, so callers
		// receive null.
		if (loPoint > -1 && !windowRect.getIsEmpty() && !viewport.getIsEmpty())
		{
			double b10 = 10;
	
			double b2 = 2000;
			float[][] buckets = trendBuckets.inner;
			// A side is bounded only when the first or the loPoint bucket lies more than 2000
			// beyond the viewport on that side, and then 10 outside the edge. For example, with
			// the left edge at 0 and a first x of -2500, left is -10. Otherwise, NaN is passed for
			// that side.
			double left = (buckets[0][0] < (viewport._left - b2) ? (viewport._left - b10) : (Double.NaN));
			double bottom = viewport._bottom + b10;
			double right = (buckets[loPoint][0] > (viewport._right + b2) ? (viewport._right + b10) : (Double.NaN));
			double top = viewport._top - b10;
	
			clipper = new Clipper(left, bottom, right, top, false);
		}
	
		return clipper;
	}
	
	/**
	 * The fixed point each fill polygon is closed through.
	 */
	protected Point terminationPoint = new Point(0.0, 0.0);
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public void terminatePolygon(PointCollection fillOuterBuffer, PointCollection fillInnerBuffer, PointCollection fillPoints, PointCollection fillBasePoints, boolean constrained)
	{
		// Both buffers are closed by appending the termination point and then their own first
		// point. In constrained mode, this happens only when the window does not contain the
		// centre.
		if (fillOuterBuffer.getCount() > 0 && fillBasePoints.getCount() > 0)
		{
			if (!constrained || centerNotVisible())
			{
				fillOuterBuffer.add(terminationPoint);
				fillOuterBuffer.add(fillOuterBuffer.inner[0]);
				fillBasePoints.add(terminationPoint);
				fillBasePoints.add(fillBasePoints.inner[0]);
			}
		}
	}
	
	private boolean centerVisible()
	{
		return !centerNotVisible();
	}
	
	private boolean centerNotVisible()
	{
		Rect windowRect = getView().getWindowRect();
		// The window is tested against (0.5, 0.5), which scrollIntoView also uses as the polar
		// origin in window coordinates.
		return !windowRect.containsPoint(new Point(0.5, 0.5));
	}
	
	public void clearRendering( boolean removeMarkers,  SeriesView view)
	{
		super.clearRendering(removeMarkers, view);
	
		// Markers are cleared only when asked, but the trend line points are always cleared.
		AnchoredRadialSeriesView anchoredRadialView = ( AnchoredRadialSeriesView )view;
		if (removeMarkers)
		{
			anchoredRadialView.getMarkers().clear();
		}
	
		anchoredRadialView.getTrendLineManager().clearPoints();
	}
	
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public void renderFrame( RadialFrame frame, RadialBaseView view)
	{
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
	
		Rect innerViewport = getEffectiveViewport(view);
		Rect headerViewport = getContentViewport(view);
	
		AnchoredRadialSeriesView anchoredRadialView = ( AnchoredRadialSeriesView )view;
	
		// Rendering order: trend line, then marker rasterization and marker rendering, then
		// clipping of the whole view.
		anchoredRadialView.getTrendLineManager().rasterizeTrendLine(frame.trend);
	
		CategoryMarkerManager.rasterizeMarkers(this, frame.markers, anchoredRadialView.getMarkers(), getUseLightweightMarkers());
	
		anchoredRadialView.renderMarkers();
	
		// Apply clipping
		applyClipping(viewport, windowRect, innerViewport, headerViewport, anchoredRadialView);
	}
	
	private void applyClipping( Rect viewport,  Rect windowRect,  Rect innerViewport,  Rect headerPlotAreaViewport,  AnchoredRadialSeriesView anchoredRadialView)
	{
		anchoredRadialView.applyClipping(viewport, windowRect, innerViewport, headerPlotAreaViewport);
	}
	
	/**
	* Updates indexed properties of the series.
	*/
	protected void updateIndexedProperties()
	{
		super.updateIndexedProperties();
	
		// A negative series index skips the trend brush refresh after the base update.
		if (getIndex() < 0)
		{
			return;
		}
	
		getAnchoredRadialView().updateTrendlineBrush();
	}
	
	public Object item( Object trendLine,  Point p)
	{
		// A hit on the trend polyline maps to no data item, so it is not reported as a point of
		// the series.
		if (trendLine == getAnchoredRadialView().getTrendLineManager().getTrendPolyline())
		{
			return null;
		}
	
		return super.item(trendLine, p);
	}
	
	/**
	* Brings a data item in the data source into view.
	*/
	public boolean scrollIntoView( Object item)
	{
		Rect windowRect = getView().getWindowRect();
		Rect viewport = getView().getViewport();
	
		int index = -1;
	
		// Nothing can be scrolled in an empty window or viewport.
		if (windowRect.getIsEmpty() || viewport.getIsEmpty())
		{
			return false;
		}
	
		if (getFastItemsSource() != null)
		{
			index = getFastItemsSource().indexOf(item);
		}
	
		if (getAngleAxis() == null || getValueColumn() == null || getValueAxis() == null)
			return false;
	
		// The item must be found in the source and must fall within the value column.
		if (index < 0 || index > getValueColumn().getCount() - 1)
			return false;
		
		// The index becomes an angle, and the item's value becomes a radius on the value axis.
		double angle = getAngleAxis().getScaledAngle(index);
		double radius = getValueAxis().getScaledValue(getValueColumn().getItem(index).doubleValue());
	
		if (Double.isNaN(radius))
		{
			// A NaN value is placed halfway between the inner and outer radius extents.
			radius = (getValueAxis().getActualInnerRadiusExtentScale() + getValueAxis().getActualRadiusExtentScale()) / 2.0;
		}
	
		// Polar to window coordinates around the origin (0.5, 0.5).
		double x = Math.cos(angle) * radius + 0.5;
		double y = Math.sin(angle) * radius + 0.5;
	
		if (!Double.isNaN(x))
		{
			// Near the left edge, the window is shifted. For example, with width 0.5, X at 0.2 and
			// x at 0.1, x becomes 0.3 and X becomes 0.3 - 0.25 = 0.05. The right edge and the y
			// edges follow the same pattern.
			if (x < windowRect.getX() + windowRect.getWidth() * 0.10)
			{
				x += windowRect.getWidth() * 0.40;
				windowRect.setX(x - windowRect.getWidth() * 0.50);
			}
	
			if (x > (windowRect.getX() + windowRect.getWidth() - windowRect.getWidth() * 0.10))
			{
				windowRect.setX(x - windowRect.getWidth() * 0.40 - windowRect.getWidth() * 0.50);
			}
		}
	
		if (!Double.isNaN(y))
		{
			if (y < windowRect.getY() + windowRect.getHeight() * 0.10)
			{
				y += windowRect.getHeight() * 0.40;
				windowRect.setY(y - windowRect.getHeight() * 0.50);
			}
	
			if (y > (windowRect.getY() + windowRect.getHeight() - windowRect.getHeight() * 0.10))
			{
				windowRect.setY(y - windowRect.getHeight() * 0.40 - windowRect.getHeight() * 0.50);
			}
		}
	
	
		// The adjusted window reaches the viewer only through the sync link. Without one, the
		// computed window is not applied here.
		if (getSyncLink() != null)
		{
			getSyncLink().windowNotify(getSeriesViewer(), windowRect);
		}
		return index >= 0;
	}
	
	private RadialFrame _thumbnailFrame;
	public RadialFrame setThumbnailFrame( RadialFrame value)
	{
		_thumbnailFrame = value;
		return _thumbnailFrame;
	}
	public RadialFrame getThumbnailFrame()
	{
		return _thumbnailFrame;
	}
	
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public void renderThumbnail(Rect thumbnailSize, RenderSurface surface)
	{
		super.renderThumbnail(thumbnailSize, surface);
	
		// A clean thumbnail only prepares the surface and keeps its previous rendering.
		if (!getThumbnailDirty())
		{
			getView().prepSurface(surface);
			return;
		}
	
		getView().prepSurface(surface);
	
		RadialBaseView view = Caster.dynamicCast(getThumbnailView(), AnchoredRadialSeriesView.class);
		// Buckets are recomputed for the thumbnail view itself before validation, since validation
		// checks its bucket size.
		view.getBucketCalculator().calculateBuckets(getResolution());
	
		if (clearAndAbortIfInvalid(getThumbnailView()))
			return;
	
		// The skip flag suppresses one prepare, so the existing thumbnail frame is reused, and it
		// is reset right after.
		if (!getSkipThumbnailPrepare())
		{
			setThumbnailFrame(new RadialFrame(3));
			prepareFrame(getThumbnailFrame(), view);
		}
	
		setSkipThumbnailPrepare(false);
	
		renderFrame(getThumbnailFrame(), view);
	
		// Cleared last, so an early return above leaves the thumbnail dirty for the next call.
		setThumbnailDirty(false);
	}
	
	/**
	 * Created lazily on first use and then reused, cleared before each prepare.
	 */
	private RadialFrame _alternateFrame;
	private RadialFrame setAlternateFrame( RadialFrame value)
	{
		_alternateFrame = value;
		return _alternateFrame;
	}
	
	private RadialFrame getAlternateFrame()
	{
		return _alternateFrame;
	}
	
	/**
	* Don't use this method. It is for the internal use only.
	*/
	public void renderAlternateView( Rect rect, Rect viewportRectangle, RenderSurface surface, String name, double index)
	{
		super.renderAlternateView(rect, viewportRectangle, surface, name, index);
	
		SeriesView view = getAlternateViews().getItem(name);
		RadialBaseView altView = ( AnchoredRadialSeriesView )view;
	
		// Buckets are computed for the alternate view before its surface is prepared and
		// validated.
		altView.getBucketCalculator().calculateBuckets(getResolution());
	
		view.prepAltSurface(surface);
	
		if (clearAndAbortIfInvalid(altView))
			return;
	
		if (getAlternateFrame() == null)
		{
			setAlternateFrame(new RadialFrame(3));
		}
	
		// Cleared explicitly because the frame persists across alternate renders. prepareFrame
		// clears only its buckets, markers and trend.
		getAlternateFrame().clearFrame();
	
		prepareFrame(getAlternateFrame(), altView);
	
		renderFrame(getAlternateFrame(), altView);
	}
	
	/**
	* Exports the current visual data of this series.
	*/
	protected void exportVisualDataOverride(SeriesVisualData visualData)
	{
		super.exportVisualDataOverride(visualData);
	
		// Adds the current trend polyline to the exported shapes under the name "trendLine",
		// tagged "Trend".
		PolyLineVisualData trendData = new PolyLineVisualData("trendLine", getAnchoredRadialView().getTrendLineManager().getTrendPolyline());
		trendData.getTags().add("Trend");
	
		visualData.getShapes().add(trendData);
	}
	protected boolean getIsClosed()
	{
		// Open by default. This value feeds repeatExists and the bucket extension for a visible
		// centre in prepareFrame, and subclasses may override it.
		return false;
	}
}
