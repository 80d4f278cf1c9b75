/*
 * Model for a column series. It registers RadiusX and RadiusY dependency properties, each
 * defaulting to 2.0 and raising a property-changed event on change. It creates a ColumnSeriesView
 * and caches it once the view is created. On each frame, renderFrame turns every bucket into a
 * pooled rectangle: the rectangle is one category group wide, centred on the bucket's x, and spans
 * from the bucket's y to the pixel of the value axis reference value. clearRendering empties that
 * pool when visuals are removed.
 */
package com.lorvotor.controls;

class ColumnSeriesImplementation extends HorizontalAnchoredCategorySeriesImplementation
{
	public static final String RadiusXPropertyName = "RadiusX";
	public static final String RadiusYPropertyName = "RadiusY";

protected SeriesView createView()
	{
		return new ColumnSeriesView(this);
	}

	public ColumnSeriesView setColumnView(ColumnSeriesView value)
	{
		_columnView = value;
		return value;
	}

	public ColumnSeriesView getColumnView()
	{
		return _columnView;
	}

	private ColumnSeriesView _columnView;

	/**
	 * The base class handles the view first; the typed view is then cached so that getColumnView
	 * returns it.
	 */
	public void onViewCreated(SeriesView value)
	{
		super.onViewCreated(value);

		setColumnView((ColumnSeriesView)value);
	}

	/**
	 * New columns animate in from zero rather than from another starting state.
	 */
	protected CategoryTransitionInMode getDefaultTransitionInMode()
	{
		return CategoryTransitionInMode.FROM_ZERO;
	}

	public ColumnSeriesImplementation()
	{
		setDefaultStyleKey(ColumnSeriesImplementation.class);
	}

	public static DependencyProperty radiusXProperty =
		DependencyProperty.register(RadiusXPropertyName, Double.class, ColumnSeriesImplementation.class,
			new PropertyMetadata((Double)2.0,
				new PropertyChangedCallback()
			{
				@Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
				{
					((ColumnSeriesImplementation)d).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
				}
			}));

	/**
	 * Returns the argument as passed rather than reading the stored value back.
	 */
	public double setRadiusX(double value)
	{
		setValue(radiusXProperty, value);
		return value;
	}

	public double getRadiusX()
	{
		return (Double)getValue(radiusXProperty);
	}

	public static DependencyProperty radiusYProperty =
		DependencyProperty.register(RadiusYPropertyName, Double.class, ColumnSeriesImplementation.class,
			new PropertyMetadata((Double)2.0,
				new PropertyChangedCallback()
			{
				@Override
				public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
				{
					((ColumnSeriesImplementation)d).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
				}
			}));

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
	 * MODE2 is returned whatever axis is passed in.
	 */
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation catAxis)
	{
		return CategoryMode.MODE2;
	}

	/**
	 * The pool is emptied only when removeVisuals is true and the view already has a pool;
	 * otherwise only the base clearing runs.
	 */
	@Override public void clearRendering(boolean removeVisuals, SeriesView model)
	{
		super.clearRendering(removeVisuals, model);

		ColumnSeriesView view = (ColumnSeriesView)model;

		if (removeVisuals)
		{
			if (view.getColumns() != null)
			{
				view.getColumns().setCount(0);
			}
		}
	}

	/**
	 * Returns the same group size that renderFrame uses as the column width, computed from the
	 * current view's window, viewport and effective viewport.
	 */
	@Override public double getItemSpan()
	{
		CategoryAxisBaseImplementation axis = getCachedXAxis();
		return axis.getGroupSize(getView().getWindowRect(), getView().getViewport(), getEffectiveViewport(getView()));
	}

	@Override public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);

		List__1 buckets = frame.buckets;

		// The base renderFrame has already run at this point; an unready view skips only the
		// column placement.
		if (!view.ready())
		{
			return;
		}

		Rect windowRect = view.getWindowRect();
		Rect viewport = view.getViewport();
		Rect effViewport = getEffectiveViewport(view);
		ScalerParamsImplementation valueSC = new ScalerParamsImplementation(windowRect, viewport, getCachedYAxis().getIsInverted(), effViewport);
		ScalerParamsImplementation categorySC = new ScalerParamsImplementation(windowRect, viewport, getCachedXAxis().getIsInverted(), effViewport);
		NumericYAxisImplementation valueAxis = getCachedYAxis();
		// Pixel position of the reference value on the value axis; every column is drawn between
		// this line and its own bucket y.
		double xaxisPoint = valueAxis.getScaledValue(valueAxis.getReferenceValue(), valueSC);
		double catWidth = getCachedXAxis().getGroupSize(windowRect, viewport, effViewport);
		CategoryAxisBaseImplementation catAxis = getCachedXAxis();
		ColumnSeriesView v = (ColumnSeriesView)view;

		// A NaN or infinite group width means no column can be sized, so all pooled columns are
		// dropped before any placement.
		if (Double.isNaN(catWidth) || Double.isInfinite(catWidth))
		{
			v.getColumns().setCount(0);
			return;
		}

		renderManager.initCategoryRenderSettings(this,
			shouldOverrideCategoryStyle(),
			getCachedXAxis(),
			new GetCategoryItemsHandler(this,"Lorvotor.Controls.Charts.HorizontalAnchoredCategorySeries.GetCategoryItems")
		{
public Object[] invoke(int start, int length)
			{
				return ColumnSeriesImplementation.this.getCategoryItems(start, length);
}
},
			getBucketSize(view),
			getFirstBucket(view));

		// Both the initial and the actual radii start as the series radii; each rectangle later
		// takes whatever actual values the render manager holds after the appearance call.
		renderManager.initialRenderRadiusX = getRadiusX();
		renderManager.initialRenderRadiusY = getRadiusY();
		renderManager.actualRenderRadiusX = getRadiusX();
		renderManager.actualRenderRadiusY = getRadiusY();

		boolean overrideCategoryStyle = renderManager.getCategoryOverrideArgs() != null;
		getCachedXAxis().getIsSorting();

		// The value column count feeds both the bucket-bounds lookup and the style override.
		int xValuesCount = getValueColumn().getCount();

		// get bucketSize once and avoid multiple requests to bucketSize->get
		int bucketSize = getBucketSize(view);

		// number of columns actually placed
		int itemsCount = 0;
		for (int buckIndex = 0; buckIndex < buckets.getCount(); buckIndex++)
		{
			float[][] pointsBuckets = (float[][])buckets.inner;
			double x = pointsBuckets[buckIndex][0];
			double y1 = pointsBuckets[buckIndex][1];
			double y2 = xaxisPoint;
			// Worked example: x=100 and catWidth=20 give left 90; y1=50 with a reference line at
			// 300 gives height 250 and top min(300,50)=50. A negative value with y1=400 gives
			// height 100 and top 300.
			double left_inner = x - .5 * catWidth;
			// limit height and position outside of viewport to avoid rendering issues
			y1 = Math.max(y1, -100);
			y2 = Math.min(y2, viewport._bottom + 100);
			// After the clamps, y1=-5000 becomes -100, so the height stays finite unless an input
			// was already infinite.
			double height_inner = Math.abs(y2 - y1);

			if (Double.isInfinite(height_inner))
			{
				// This messes up thumbnails - they're rending at extreme sizes
				continue;
			}

			// itemsCount advances only here, so a skipped bucket leaves no gap in the pool
			// indices.
			Rectangle rect = v.getColumns().getItem(itemsCount++);
			rect.setWidth(catWidth);
			rect.setHeight(height_inner);

			if (overrideCategoryStyle)
			{
				// The override runs only when override arguments exist, and always before the
				// shape appearance is applied below.
				performCategoryStyleOverride(buckets, buckIndex, xValuesCount, catAxis, categorySC, view.getIsThumbnailView());
			}

			// A bucket size of 1 maps one bucket to one source item: the first index from
			// getBucketBounds is used when it lies in [0, count). An aggregated bucket gets a null
			// item instead, because no single source item matches it.
			if (rect.getDataContext() != null)
			{
				DataContext dc = (DataContext)rect.getDataContext();

				// If the bucket size has a range, set the item to null in the data context.
				// Otherwise try to set the item to an item from source if it will not
				// result in index out of range.
				if (1 == bucketSize)
				{
					// get index for the item from the category axis map based on the current bucket index
					int[] itemsRangeForBucket = renderManager.getBucketBounds(xValuesCount, buckIndex);
					int index = itemsRangeForBucket[0];
					if (index >= 0 && index < getFastItemsSource().getCount())
					{
						dc.setItem(getFastItemsSource().getItem(index));
					}
				}
				else
				{
					dc.setItem(null);
				}
			}

			renderManager.setCategoryShapeAppearance(rect, false, false, false, false);

			rect.setRadiusX(renderManager.actualRenderRadiusX);
			rect.setRadiusY(renderManager.actualRenderRadiusY);

			// The top uses the smaller y, so the rectangle grows downward from whichever end is
			// higher on screen.
			v.positionRectangle(rect, left_inner, Math.min(y2, y1));
		}

		// Hands the pool the number of columns actually placed in this frame.
		v.getColumns().setCount(itemsCount);

		view.updateFrameVersion(frame);
	}

	@Override
	protected boolean getHasIndividualElements()
	{
		return true;
	}
}
