/*
 * Draws a waterfall series: each value becomes a column that spans from the previous non-NaN value
 * to its own, so the columns form a running chain. renderFrame walks the frame's buckets, takes
 * rectangles from the view's column pool, sizes and places them through the view, and sets their
 * fill and corner radii through renderManager, with an optional per-item style override.
 * NegativeBrush, RadiusX and RadiusY are dependency properties, and changing any of them
 * re-renders the series. onViewCreated must run before clearRendering, because clearRendering
 * reaches the column pool through the stored view.
 */
package com.lorvotor.controls;

/** @hidden 
*/
class WaterfallSeriesImplementation extends HorizontalAnchoredCategorySeriesImplementation
{
	@Override
	protected SeriesView createView()
	{
		return new WaterfallSeriesView(this);
	}
	@Override
	public void onViewCreated(SeriesView view)
	{
		super.onViewCreated(view);
		// The typed view is kept so that clearRendering can reach the column pool without casting.
		this.setWaterfallView((WaterfallSeriesView)view);
	}

	private WaterfallSeriesView _waterfallView;
	public final WaterfallSeriesView setWaterfallView(WaterfallSeriesView value)
	{
		_waterfallView = value;
		return value;
	}
	public final WaterfallSeriesView getWaterfallView()
	{
		return _waterfallView;
	}

	public WaterfallSeriesImplementation()
	{
		this.setDefaultStyleKey(WaterfallSeriesImplementation.class);
	}
	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation xAxis)
	{
		// Returns MODE2 whatever axis is passed in.
		return CategoryMode.MODE2;
	}

    //region NegativeBrush
    public static final String NegativeBrushPropertyName = "NegativeBrush";

    /**
     * The default is null, so columns drawn with the negative fill get no brush until one is set.
     */
    public static DependencyProperty negativeBrushProperty = DependencyProperty.register(NegativeBrushPropertyName, Brush.class, WaterfallSeriesImplementation.class, new PropertyMetadata(null, new PropertyChangedCallback()
    {
        public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
        {
            ((WaterfallSeriesImplementation)d).raisePropertyChanged(NegativeBrushPropertyName, e.getOldValue(), e.getNewValue());
        }

    }));

    public final Brush setNegativeBrush(Brush value)
    {
        this.setValue(negativeBrushProperty, value);
        return value;
    }

    public final Brush getNegativeBrush()
    {
        return (Brush)this.getValue(negativeBrushProperty);
    }
    // end region

    //region RadiusX
    public static final String RadiusXPropertyName = "RadiusX";

    public static DependencyProperty radiusXProperty;
    // end region

    //region RadiusY
    public static final String RadiusYPropertyName = "RadiusY";

    public static DependencyProperty radiusYProperty;
    // end region

	static
	{
		// Both radii default to 2, which renderFrame copies onto every column's corners.
		radiusXProperty = DependencyProperty.register(RadiusXPropertyName, Double.class, WaterfallSeriesImplementation.class, new PropertyMetadata(Double.valueOf(2), new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((WaterfallSeriesImplementation)d).raisePropertyChanged(RadiusXPropertyName, e.getOldValue(), e.getNewValue());
			}
		}));

		radiusYProperty = DependencyProperty.register(RadiusYPropertyName, Double.class, WaterfallSeriesImplementation.class, new PropertyMetadata(Double.valueOf(2), new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((WaterfallSeriesImplementation)d).raisePropertyChanged(RadiusYPropertyName, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public final double setRadiusX(double value)
	{
		this.setValue(radiusXProperty, Double.valueOf(value));
		return value;
	}

	public final double getRadiusX()
	{
		return (Double)this.getValue(radiusXProperty);
	}

	public final double setRadiusY(double value)
	{
		this.setValue(radiusYProperty, Double.valueOf(value));
		return value;
	}

	public final double getRadiusY()
	{
		return (Double)this.getValue(radiusYProperty);
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// Switching on a null String would throw a NullPointerException, so unnamed updates are
		// skipped here.
		if (propertyName != null)
		{
			switch (propertyName)
			{
				case RadiusYPropertyName:
				case RadiusXPropertyName:
				case NegativeBrushPropertyName:
					this.renderSeries(false);
					break;
			}
		}
	}

	protected CategoryTransitionInMode getDefaultTransitionInMode()
	{
		return CategoryTransitionInMode.FROM_ZERO;
	}
	@Override
	public void clearRendering(boolean bRetainCache, SeriesView rv)
	{
		super.clearRendering(bRetainCache, rv);
		// Setting the count to 0 deactivates every pooled column, which collapses it, while the
		// pool keeps the rectangles for reuse.
		this.getWaterfallView().getColumns().setCount(0);
	}
	@Override
	public double getItemSpan()
	{
		// Uses the same group size that renderFrame uses as the column width.
		return this.getCachedXAxis().getGroupSize(
			this.getView().getWindowRect(),
			this.getView().getViewport(),
			this.getEffectiveViewport(this.getView()));
	}
	public void renderFrame(CategoryFrame frame, CategorySeriesView rv)
	{
		WaterfallSeriesView wsv = (WaterfallSeriesView)rv;
		super.renderFrame(frame, rv);
		Rect windowRect = rv.getWindowRect(), viewport = rv.getViewport();
		Rect effectiveViewport = this.getEffectiveViewport(rv);
		double groupSize = this.getCachedXAxis().getGroupSize(windowRect, viewport, effectiveViewport);
		double radiusX = this.getRadiusX();
		double radiusY = this.getRadiusY();
		double worldZeroValue = this.getWorldZeroValue(rv);
		Pool__1<Rectangle> shapes = wsv.getColumns();
		// Category items for a bucket range are taken from this series' getCategoryItems.
		this.renderManager.initCategoryRenderSettings(this, this.shouldOverrideCategoryStyle(), this.getCachedXAxis(), new GetCategoryItemsHandler(this, "Lorvotor.Controls.Charts.HorizontalAnchoredCategorySeries.GetCategoryItems")
			{
				@Override
				public Object[] invoke(int firstBucket, int lastBucket)
				{
					return WaterfallSeriesImplementation.this.getCategoryItems(firstBucket, lastBucket);
				}
			},
			this.getBucketSize(rv), this.getFirstBucket(rv));
		// The radii are reset from the properties on every frame, because a style override may
		// change the actual values that are applied below.
		this.renderManager.initialRenderRadiusX =(this.getRadiusX());
		this.renderManager.initialRenderRadiusY = (this.getRadiusY());
		this.renderManager.actualRenderRadiusX = (this.getRadiusX());
		this.renderManager.actualRenderRadiusY = (this.getRadiusY());
		// A per-item style override runs only when the render manager has override arguments.
		boolean bOverrideStyle = this.renderManager.getCategoryOverrideArgs() != null;
		boolean isScatter = this.getCachedXAxis().getIsSorting();
		int featureRendered = this.getValueColumn().getCount();
		List__1<float[]> buckets = frame.buckets;
		CategoryAxisBaseImplementation xAxisImp = this.getCachedXAxis();
		ScalerParamsImplementation scalerParams = new ScalerParamsImplementation(windowRect, viewport,
			this.getCachedXAxis().getIsInverted(), effectiveViewport);
		Brush actualBrush = this.getActualBrush();
		Brush negativeBrush = this.getNegativeBrush();
		float[] first;
		double centralWindowPoint;
		double currentWindowB;
		double currentWindowH;
		Rectangle rect;
		int i;
		// j counts the pooled rectangles used so far, and only non-NaN values take one.
		int j = 0;
		if (frame.buckets.getCount() > 0)
		{
			first = frame.buckets.inner[0];
			centralWindowPoint = first[0];
			// Columns are centred on the bucket position; for example, a centre of 200 with a
			// group size of 40 gives a left edge of 180 and a width of 40.
			currentWindowB = centralWindowPoint - 0.5 * groupSize;
			currentWindowH = first[1];
			if (!Double.isNaN(currentWindowH))
			{
				// The first column always runs from the world zero value to the first value, and a
				// value greater than zero gets the negative brush.
				if (currentWindowH > worldZeroValue)
				{
					rect = shapes.getItem(0);
					wsv.positionRectangle(rect, currentWindowB, worldZeroValue);
					rect.setWidth(groupSize);
					rect.setHeight(Math.abs(worldZeroValue - currentWindowH));
					this.renderManager.initialRenderFill = (negativeBrush);
					this.renderManager.actualRenderFill = (negativeBrush);
					this.renderManager.actualNegativeShape = (true);
					// The fill is set before the override runs, so the override starts from the
					// positive or negative default.
					if (bOverrideStyle)
						this.performCategoryStyleOverride(buckets, 0, featureRendered, xAxisImp, scalerParams, rv
							.getIsThumbnailView());
					this.renderManager.setCategoryShapeAppearance(rect, false, false, false, false);
					rect.setRadiusX(this.renderManager.actualRenderRadiusX);
					rect.setRadiusY(this.renderManager.actualRenderRadiusY);
					j = 1;
				}
				else
				{
					rect = shapes.getItem(0);
					wsv.positionRectangle(rect, currentWindowB, currentWindowH);
					rect.setWidth(groupSize);
					rect.setHeight(Math.abs(currentWindowH - worldZeroValue));
					this.renderManager.initialRenderFill = (actualBrush);
					this.renderManager.actualRenderFill =(actualBrush);
					this.renderManager.actualNegativeShape = (false);
					if (bOverrideStyle)
						this.performCategoryStyleOverride(buckets, 0, featureRendered, xAxisImp, scalerParams, rv
							.getIsThumbnailView());
					this.renderManager.setCategoryShapeAppearance(rect, false, false, false, false);
					rect.setRadiusX(this.renderManager.actualRenderRadiusX);
					rect.setRadiusY(this.renderManager.actualRenderRadiusY);
					j = 1;
				}
				// From here on, the baseline is the last drawn value, not zero.
				worldZeroValue = currentWindowH;
			}
		}
		else
			worldZeroValue = Double.NaN;
		// A NaN value gets no column and leaves the baseline unchanged, so the next column starts
		// from the last non-NaN value.
		for (i = 1; i < frame.buckets.getCount(); i += 1)
		{
			float[] p = frame.buckets.inner[i];
			centralWindowPoint = p[0];
			currentWindowB = centralWindowPoint - 0.5 * groupSize;
			currentWindowH = p[1];
			if (!Double.isNaN(currentWindowH))
			{
				rect = shapes.getItem(j);
				j++;
				// The top is the smaller of the previous and current values and the height is
				// their difference; for example, previous 100 and current 60 give top 60 and
				// height 40 with the normal brush, while current 130 gives top 100 and height 30
				// with the negative brush.
				wsv.positionRectangle(rect, currentWindowB, Math.min(worldZeroValue, currentWindowH));
				rect.setWidth(groupSize);
				rect.setHeight(Math.abs(worldZeroValue - currentWindowH));
				//fill
				this.renderManager.initialRenderFill = (actualBrush);
				this.renderManager.actualRenderFill = (actualBrush);
				this.renderManager.actualNegativeShape = (false);
				// Only a current value strictly below the previous one keeps the normal brush; an
				// equal value gets the negative brush and a height of 0.
				if (worldZeroValue > currentWindowH)
				{
					if (bOverrideStyle)
						this.performCategoryStyleOverride(buckets, i, featureRendered, xAxisImp, scalerParams, rv
							.getIsThumbnailView());
				}
				else
				{
					this.renderManager.initialRenderFill =(negativeBrush);
					this.renderManager.actualRenderFill = (negativeBrush);
					this.renderManager.actualNegativeShape = (true);
					if (bOverrideStyle)
						this.performCategoryStyleOverride(buckets, i, featureRendered, xAxisImp, scalerParams, rv
							.getIsThumbnailView());
				}
				this.renderManager.setCategoryShapeAppearance(rect, false, false, false, false);
				rect.setRadiusX(this.renderManager.actualRenderRadiusX);
				rect.setRadiusY(this.renderManager.actualRenderRadiusY);
				worldZeroValue = currentWindowH;
			}
		}
		// Trimming the pool to j deactivates any columns left over from a longer earlier frame.
		shapes.setCount(j);
		rv.updateFrameVersion(frame);
	}
	@Override
	protected boolean getHasIndividualElements()
	{
		return true;
	}
}
