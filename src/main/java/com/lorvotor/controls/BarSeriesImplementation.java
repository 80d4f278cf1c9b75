package com.lorvotor.controls;

class BarSeriesImplementation extends VerticalAnchoredCategorySeriesImplementation implements IIsCategoryBased, IBarSeries
{
	/** 
	 Gets or sets the X Radius for the rounded corners on each data item. 
	 
	*/
	public static final String RadiusXPropertyName = "RadiusX";
	 
	/** 
	 Gets or sets the Y Radius for the rounded corners on each data item. 
	 
	 <p class="body">
	 The <b>RadiusY</b> property allows you to set the rounded corners on each data item. The default value is 2.0.
	 </p>
	*/
	public static final String RadiusYPropertyName = "RadiusY";
	 
	/** 
	 Gets or sets the X Radius for the rounded corners on each data item. 
	 
	*/
	public static DependencyProperty radiusXProperty = DependencyProperty.register(RadiusXPropertyName,
																				Double.class, BarSeriesImplementation.class,  new PropertyMetadata(Double.valueOf(2.0), new PropertyChangedCallback()
																				{
																				// Forwards the change so that
																				// propertyUpdatedOverride and listeners see the old
																				// and new radius.
																				public void invoke(DependencyObject object, DependencyPropertyChangedEventArgs args)
																				{
																				((BarSeriesImplementation)object).raisePropertyChanged(BarSeriesImplementation.RadiusXPropertyName, args.getOldValue(), args.getNewValue());
																				}
																				}));
																				/** 
																				 Gets or sets the Y Radius for the rounded corners on each data item. 
																				 
																				 <p class="body">
																				 The <b>RadiusY</b> property allows you to set the rounded corners on each data item. The default value is 2.0.
																				 </p>
																				*/
																				public static DependencyProperty radiusYProperty = DependencyProperty.register(RadiusYPropertyName,
																				Double.class, BarSeriesImplementation.class, new PropertyMetadata(Double.valueOf(2.0), new PropertyChangedCallback()
																				{
																				public void invoke(DependencyObject object, DependencyPropertyChangedEventArgs args)
																				{
																				((BarSeriesImplementation)object).raisePropertyChanged(BarSeriesImplementation.RadiusYPropertyName, args.getOldValue(), args.getNewValue());
																				}
																				}));
	
	/** 
	 Creates a view for this series implementation.
	 
	*/
	protected SeriesView createView()
	{
		return new BarSeriesView(this);
	}
	
	/** 
	 Gets the default transition-in mode for the category series.
	 
	*/
	protected CategoryTransitionInMode getDefaultTransitionInMode()
	{
		return CategoryTransitionInMode.FROM_ZERO;
	}
	
	/** 
	 Called when a view is created.
	 
	 @param view
	*/
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		setBarView((BarSeriesView)view);
	}
	
	private BarSeriesView _barView;
	public BarSeriesView setBarView(BarSeriesView value)
	{
		return _barView = value;
	}
	public BarSeriesView getBarView()
	{
		return _barView;
	}
	
	/** 
	 Initializes a new instance of the <b>BarSeries</b> class.
	 
	*/
	public BarSeriesImplementation()
	{
		setDefaultStyleKey(BarSeriesImplementation.class);
		// getBarView() is dereferenced here, so onViewCreated must already have stored the bar
		// view by this point. _barView has no initializer, so a value stored during the superclass
		// constructor is kept.
		setFramePreparer(new BarFramePreparer(this, getBarView(), this, this, getBarView().getBucketCalculator()));
	}
	
	protected boolean getHasIndividualElements()
	{
		return true;
	}
	/** 
	 Gets the associated frame preparer for the provided view.
	 
	 @param view
	 @return 
	*/
	public  CategoryFramePreparer getFramePreparer(CategorySeriesView view)
	{
		return getFramePreparer();
	}
	
	public void onApplyTemplate()
	{
		super.onApplyTemplate();
	}
	
	/** 
	 Gets or sets the X Radius for the rounded corners on each data item. 
	 
	*/
	public double setRadiusX(double value)
	{
		// Returns the value it was given.
		setValue(radiusXProperty, value);
		return value;
	}
	public double getRadiusX()
	{
		return (Double)getValue(radiusXProperty);
	}
	
	/** 
	 Gets or sets the Y Radius for the rounded corners on each data item. 
	 
	 <p class="body">
	 The <b>RadiusY</b> property allows you to set the rounded corners on each data item. The default value is 2.0.
	 </p>
	*/
	public double setRadiusY(double value)
	{
		setValue(radiusYProperty, value);
		return value;
	}
	public double getRadiusY()
	{
		return (Double)getValue(radiusYProperty);
	}
	
	/** 
	 Gets the <b>CategoryMode</b> that this series uses.
	 
	 @param yAxis
	 @return <b>CategoryMode</b> used by the bar series. <b>CategoryMode</b> will be the category mode used by the y axis.
	*/
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation yAxis)
	{
		// Always MODE2. The yAxis argument is not consulted.
		return CategoryMode.MODE2;
	}
	
	/** 
	 Clears the rendering from an associated view
	 
	 @param cleanCache
	 @param view
	*/
	public void clearRendering(boolean cleanCache, SeriesView view)
	{
		super.clearRendering(cleanCache, view);
		BarSeriesView column = Caster.dynamicCast(view, BarSeriesView.class);
		// Bar shapes are discarded only when the cache is cleared and the view is a bar view that
		// has columns.
		if (cleanCache && column != null && column.getColumns() != null)
			column.getColumns().setCount(0);
	}
	
	/** 
	 Gets the index for <b>Mode2</b>.
	 
	 @return 
	*/
	public int getMode2Index()
	{
		// Counts the earlier series in the viewer that share this Y axis and prefer MODE2. E.g.
		// with [bar on this axis, bar on another axis, this] the result is 1. Returns -1 with an
		// assertion if this series is absent.
		IEnumerator__1<SeriesImplementation> e = getSeriesViewer().getSeries().getEnumerator();
		int retVal = 0;
		while (e.moveNext())
		{
			SeriesImplementation item = e.getCurrent();
			if (item == this)
				return retVal;
			IBarSeries series = Caster.dynamicCast(item, IBarSeries.class);
			if (series != null && series.getYAxis() == getYAxis() && series.getPreferredCategoryMode() == CategoryMode.MODE2)
				retVal++;
		}
		Debug.doAssert(false, "CategorySeries.GetMode2Index failed to find series");
		return -1;
	}
	
	/** 
	 Gets the zero value for this <b>BarSeries</b> instance.
	 
	 @param view
	 @return 
	*/
	public double getWorldZeroValue(CategorySeriesView view)
	{
		double worldZero = 0;
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		Rect effectiveViewport = getEffectiveViewport(view);
		// Stays 0 when the window or viewport is empty or there is no X axis.
		if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && getXAxis() != null)
		{
			ScalerParamsImplementation xp = new ScalerParamsImplementation(windowRect, viewport, getXAxis().getIsInverted(), effectiveViewport);
			worldZero = getXAxis().getScaledValue(getXAxis().getReferenceValue(), xp);
		}
		return worldZero;
	}
	
	/** 
	 Gets the range this series uses along the given axis.
	 
	 @param yAxis
	 @return The range used by the series along the given axis.
	*/
	public AxisRange getRange(AxisImplementation yAxis)
	{
		if (getValueColumn() != null && getValueColumn().getCount() != 0)
		{
			// Along the category axis the range is the item indices; e.g. 5 values give 0 to 4.
			// Along the value axis it is the column minimum and maximum.
			if (yAxis == getYAxis())
			{
				double count = getValueColumn().getCount();
				return new AxisRange(0, count - 1 );
			}
			else if (yAxis == getXAxis())
			{
				double minimum = getValueColumn().getMinimum();
				double maximum = getValueColumn().getMaximum();
				return new AxisRange(minimum, maximum);
			}
		}
		// Returns null when there are no values or the axis is not one of this series' axes.
		return null;
	}
	
	/** 
	 Scrolls the series into view based on the provided item.
	 
	 @param panelObject
	 @return Whether the view was effected.
	*/
	public boolean scrollIntoView(Object panelObject)
	{
		Rect windowRect = getView().getWindowRect();
		Rect viewport = getView().getViewport();
		Rect unitViewport = new Rect(0, 0, 1, 1);
		int categoryIndex;
		// An empty window, an empty viewport or no items source gives index -1, and the method
		// then returns false.
		if (!windowRect.getIsEmpty() && !viewport.getIsEmpty() && getFastItemsSource() != null)
		{
			categoryIndex = getFastItemsSource().indexOf(panelObject);
		}
		else
		{
			categoryIndex = -1;
		}
		Rect epvfuv = getEffectiveViewportForUnitViewport(getView());
		ScalerParamsImplementation xOffset = new ScalerParamsImplementation(unitViewport, unitViewport, getXAxis().getIsInverted(), epvfuv);
		ScalerParamsImplementation yOffset = new ScalerParamsImplementation(unitViewport, unitViewport, getYAxis().getIsInverted(), epvfuv);
		double categoryOffset = getYAxis() != null ? getYAxis().getScaledValue(categoryIndex, yOffset) : Double.NaN;
		double horizontalWorldOffset = getYAxis() != null ? getFramePreparer().getOffset(getYAxis(), unitViewport, unitViewport, epvfuv) : 0;
		double scrolledY = categoryOffset + horizontalWorldOffset;
		double scrolledX = Double.NaN;
		if (getXAxis() != null && getValueColumn() != null && categoryIndex >= 0 && categoryIndex < getValueColumn().getCount())
			scrolledX = getXAxis().getScaledValue((double)getValueColumn().getItem(categoryIndex), xOffset);
		// Sometimes the item has to be scrolled into view.
		if (!Double.isNaN(scrolledX))
		{
			// Within 10% of an edge, the window is shifted so the item sits 10% inside it. E.g.
			// width 1, left 0, scrolledX 0.05 becomes 0.45, the new left is -0.05, and the item
			// lies 0.1 from it.
			if (scrolledX < windowRect.getLeft() + windowRect.getWidth() * 0.10)
			{
				scrolledX += windowRect.getWidth() * 0.40;
				windowRect.setX(scrolledX - windowRect.getWidth() * 0.50);
			}
			if (scrolledX > windowRect.getRight() - windowRect.getWidth() * 0.10)
			{
				scrolledX -= windowRect.getWidth() * 0.40;
				windowRect.setX(scrolledX - windowRect.getWidth() * 0.50);
			}
		}
		if (!Double.isNaN(scrolledY))
		{
			if (scrolledY < windowRect.getTop() + windowRect.getHeight() * 0.10)
			{
				scrolledY += windowRect.getHeight() * 0.40;
				windowRect.setY(scrolledY - windowRect.getHeight() * 0.50);
			}
			if (scrolledY > windowRect.getBottom() - windowRect.getHeight() * 0.10)
			{
				scrolledY -= windowRect.getHeight() * 0.40;
				windowRect.setY(scrolledY - windowRect.getHeight() * 0.50);
			}
		}
		if (getSyncLink() != null)
			getSyncLink().windowNotify(getSeriesViewer(), windowRect);
		// The window is only reported through the sync link. It returns true only when the item
		// was found.
		return categoryIndex >= 0;
	}
	
	/** 
	 Gets the series' <b>Axis</b> item span.
	 
	 @return 
	*/
	public double getItemSpan()
	{
		return getYAxis().getGroupSize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}
	
	/** 
	 Renders the bar series.
	 
	 @param frame
	 @param view
	*/
	public void renderFrame(CategoryFrame frame, com.lorvotor.controls.CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		List__1<float[]> buckets = frame.buckets;
		if (!view.hasSurface())
		{
			return;
		}
		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		Rect effectiveViewport = getEffectiveViewport(view);
		ScalerParamsImplementation xp = new ScalerParamsImplementation(windowRect, viewport, getXAxis().getIsInverted(), effectiveViewport);
		CategoryYAxisImplementation yAxis = getYAxis();
		ScalerParamsImplementation yp = new ScalerParamsImplementation(windowRect, viewport, getYAxis().getIsInverted(), effectiveViewport);
		NumericXAxisImplementation realXAxis = getXAxis();
		double referenceValue = realXAxis.getScaledValue(getXAxis().getReferenceValue(), xp);
		double scaledPixelHeight = getYAxis().getGroupSize(windowRect, viewport, effectiveViewport);

		BarSeriesView barView = Caster.dynamicCast(view, BarSeriesView.class);
		// When the group size or reference pixel cannot be computed, all bars are hidden instead
		// of being drawn at undefined positions.
		if (Double.isNaN(scaledPixelHeight) || Double.isInfinite(scaledPixelHeight) || Double.isNaN(referenceValue))
		{
			barView.getColumns().setCount(0);
			return;
		}
		renderManager.initCategoryRenderSettings(this, shouldOverrideCategoryStyle(), yAxis, new GetCategoryItemsHandler(this, "Lorvotor.Controls.Charts.VerticalAnchoredCategorySeries.GetCategoryItems"){@Override public Object[] invoke(int startIndex, int endIndex) {return BarSeriesImplementation.this.getCategoryItems(startIndex, endIndex);}}, getBucketSize(view), getFirstBucket(view));
		// The initial and actual radii start equal. The category style override runs before the
		// shape radii are read, so it can change the actual values for each bar.
		renderManager.initialRenderRadiusX = getRadiusX();
		renderManager.initialRenderRadiusY = getRadiusY();
		renderManager.actualRenderRadiusX = getRadiusX();
		renderManager.actualRenderRadiusY = getRadiusY();
		boolean hasCategoryStyle =  renderManager.getCategoryOverrideArgs() != null;
		getXAxis().getIsSorting();
		int count = this.getValueColumn().getCount();
		for (int index = 0; index < buckets.getCount(); index++)
		{
			float[][] bucketValues = buckets.inner;
			// bucketValues[index][0] is the category's pixel centre and [1] the value's pixel end.
			// Subtracting half the group size centres the bar on the category; e.g. a centre of
			// 100 with a group size of 20 gives a bar from 90 to 110.
			double xPos = bucketValues[index][0] - 0.5 * scaledPixelHeight;
			// Both ends are clamped to 100 pixels beyond the viewport so a far off-screen value
			// cannot produce a huge shape. The bar spans from the smaller end for abs(max - min)
			// pixels, so negative bars work too.
			double minValue = Math.max(referenceValue, -100);
			double maxValue = Math.min(bucketValues[index][1], viewport.getRight() + 100);
			Rectangle barShape = barView.getColumns().getItem(index);
			barShape.setHeight(scaledPixelHeight);
			barShape.setWidth(Math.abs(maxValue - minValue));
			if (hasCategoryStyle)
			{
				performCategoryStyleOverride(buckets, index, count, yAxis, yp, view.getIsThumbnailView());
			}
			renderManager.setCategoryShapeAppearance(barShape, false, false, false, false);
			barShape.setRadiusX(renderManager.actualRenderRadiusX);
			barShape.setRadiusY(renderManager.actualRenderRadiusY);
			barView.setColumnPosition(barShape, Math.min(maxValue, minValue), xPos);
		}
		// This runs after the loop, so shapes left over from a frame with more buckets are
		// dropped.
		barView.getColumns().setCount(buckets.getCount());
		view.updateFrameVersion(frame);
	}
	
	/** 
	 Updates the series based on modifications to the associated <b>FastItemsSource</b>.
	 
	 @param action
	 @param index
	 @param count
	 @param member
	*/
	protected void dataUpdatedOverride(FastItemsSourceEventAction action, int index, int count, String member)
	{
		switch (action)
		{
			case RESET :
			case INSERT :
			case REMOVE :
				// need to recalculate buckets
				getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
				break;
		}
		
		getAnchoredView().getTrendLineManager().dataUpdated(action, index, count, member);
		switch (action)
		{
			case RESET:
			case INSERT:
			case REMOVE:
				// Renders directly only when updateRange returns false.
				if (getXAxis() != null && !getXAxis().updateRange())
					renderSeries(true);
				break;
			case REPLACE:
				// A replaced item is redrawn only when a value path is set and buckets exist; its
				// value may change the range.
				if (getValueMemberPath() != null && getAnchoredView().getBucketCalculator().bucketSize > 0 && (getXAxis() == null || !getXAxis().updateRange()))
					renderSeries(true);
				break;
			case CHANGE:
				if (StringHelper.areEqual(member, getValueMemberPath()))
					if (getXAxis() != null && !getXAxis().updateRange())
						renderSeries(true);
				break;
		}
	}
	
	/** 
	 Updates the series in response to a property change.
	 
	 @param sender
	 @param propertyName
	 @param oldValue
	 @param newValue
	*/
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A switch on a null String throws NullPointerException, so null maps to "" and matches no
		// case.
		switch (propertyName == null ? "" : propertyName)
		{
			case "YAxis":
				if (oldValue != null)
					((AxisImplementation)oldValue).deregisterSeries(this);
				if (newValue != null)
					((AxisImplementation)newValue).registerSeries(this);
				getAnchoredView().setTrendLineManager(CategoryTrendLineManagerBase.selectManager(getAnchoredView().getTrendLineManager(), this.getYAxis(), this.getRootCanvas(), this));
				// need to recalculate buckets
				getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
				renderSeries(false);
				break;
			case "XAxis":
				if (oldValue != null)
					((AxisImplementation)oldValue).deregisterSeries(this);
				if (newValue != null)
					((AxisImplementation)newValue).registerSeries(this);
				// need to recalculate buckets
				getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
				// Renders directly only when updateRange returns false.
				if (getXAxis() != null && !getXAxis().updateRange())
					renderSeries(false);
				break;
			case "ValueColumn":
				if (getXAxis() != null && !getXAxis().updateRange())
				{
					// need to recalculate buckets
					getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
					renderSeries(false);
				}
				break;
			case "FastItemsSource":
				if (getXAxis() != null && !getXAxis().updateRange())
				{
					// need to recalculate buckets
					getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
					renderSeries(false);
				}
				break;
			case "SeriesViewer":
				// Axis registration follows attachment: it is undone when the viewer is removed
				// and done when it is first set.
				if (oldValue != null && newValue == null)
				{
					deregisterForAxis(getXAxis());
					deregisterForAxis(getYAxis());
				}
				if (oldValue == null && newValue != null)
				{
					registerForAxis(this.getXAxis());
					registerForAxis(this.getYAxis());
				}
				// need to recalculate buckets
				getAnchoredView().getBucketCalculator().calculateBuckets(getResolution());
				renderSeries(false);
				break;
		}
	}
	
	/** 
	 Gets the preferred category mode.
	 
	 @return 
	*/
	public CategoryMode getPreferredCategoryMode()
	{
		return preferredCategoryMode(getYAxis());
	}
	
	/** 
	 Gets the current category mode.
	 
	 @return 
	*/
	public CategoryMode getCurrentCategoryMode()
	{
		return preferredCategoryMode(getYAxis());
	}
	
	/** 
	 Gets the scaler for this bar series.
	 
	 @return 
	*/
	public ICategoryScaler getScaler()
	{
		// The category scaler is the Y axis, because bars lay categories out vertically.
		return ((ICategoryScaler)getYAxis());
	}
	
	/** Gets the Y axis scaler. */
	public IScaler getYScaler()
	{
		// Returns the X axis, because the values of this series lie along X.
		return (IScaler)getXAxis();
	}

}
