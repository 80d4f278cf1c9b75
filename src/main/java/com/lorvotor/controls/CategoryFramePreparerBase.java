package com.lorvotor.controls;

/**
 * Fills a CategoryFrame for a category series: one bucket per visible group of items, holding
 * the pixel x of the group and the pixel low and high of its values, plus markers (kept apart by
 * a collision detector) and a trend line. What the values are and how a bucket is scaled is left
 * to the subclass.
 */
abstract class CategoryFramePreparerBase
{
	private IIsCategoryBased _categoryBasedHost;
	private ISupportsMarkers _markersHost;
	private IProvidesViewport _viewportHost;
	private ISupportsErrorBars _errorBarsHost;
	private IBucketizer _bucketizingHost;

	public CategoryFramePreparerBase(IIsCategoryBased category, ISupportsMarkers markers, IProvidesViewport viewport, ISupportsErrorBars errorBars, IBucketizer bucketizer)
	{
		_categoryBasedHost = category;
		_markersHost = markers != null ? markers : new DefaultSupportsMarkers();
		_viewportHost = viewport != null ? viewport : new DefaultProvidesViewport();
		_errorBarsHost = errorBars;
		_bucketizingHost = bucketizer;
	}

	public IIsCategoryBased getCategoryBasedHost()
	{
		return _categoryBasedHost;
	}

	public ISupportsMarkers getMarkersHost()
	{
		return _markersHost;
	}

	public IBucketizer getBucketizingHost()
	{
		return _bucketizingHost;
	}

	/**
	 * How far, in pixels, the series' items lie from the start of their category: none in MODE0,
	 * the middle of the category in MODE1, and the middle of the series' own group when side by
	 * side (MODE2). Negative where pixels fall as the index grows.
	 */
	public double getOffset(ICategoryScaler scaler, Rect windowRect, Rect viewportRect, Rect effectiveViewport)
	{
		if (scaler == null)
		{
			return 0;
		}
		double offset;
		switch (scaler.getScalerCategoryMode())
		{
			case MODE1:
				offset = 0.5 * scaler.getScalerCategorySize(windowRect, viewportRect, effectiveViewport);
				break;
			case MODE2:
				if (_categoryBasedHost.getCurrentCategoryMode() == CategoryMode.MODE2)
				{
					offset = scaler.getScalerGroupCenter(_categoryBasedHost.getCurrentMode2Index(), windowRect, viewportRect, effectiveViewport);
				}
				else
				{
					offset = 0.5 * scaler.getScalerCategorySize(windowRect, viewportRect, effectiveViewport);
				}
				break;
			default:
				offset = 0;
				break;
		}
		// The offset runs the way the pixel grows with the index: leftward on an inverted
		// horizontal axis, upward on a vertical axis that is not inverted (its first item is at
		// the bottom).
		AxisImplementation axis = Caster.dynamicCast(scaler, AxisImplementation.class);
		boolean falling = axis != null && axis.getIsVertical() ? !scaler.getIsInverted() : scaler.getIsInverted();
		if (falling)
		{
			offset = -offset;
		}
		return offset;
	}

	/**
	 * The parameters of a frame for the view, or null when there is nothing to prepare.
	 */
	protected PreparationParams getParams(CategoryFrame frame, CategorySeriesView view)
	{
		Rect windowRect = view.getWindowRect();
		Rect viewportRect = view.getViewport();
		ICategoryScaler scaler = _categoryBasedHost.getScaler();
		IScaler yScaler = _categoryBasedHost.getYScaler();
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty() || scaler == null || yScaler == null || _bucketizingHost == null)
		{
			return null;
		}
		ByRefParam<Integer> firstBucket = new ByRefParam<Integer>(0);
		ByRefParam<Integer> lastBucket = new ByRefParam<Integer>(0);
		ByRefParam<Integer> bucketSize = new ByRefParam<Integer>(0);
		ByRefParam<Double> resolution = new ByRefParam<Double>(1.0);
		_bucketizingHost.getBucketizerBucketInfo(firstBucket, lastBucket, bucketSize, resolution);
		if (bucketSize.value < 1)
		{
			return null;
		}
		PreparationParams p = new PreparationParams();
		p.setFrame(frame);
		p.setWindowRect(windowRect);
		p.setViewportRect(viewportRect);
		p.setEffectiveViewportRect(_viewportHost.getEffectiveViewport());
		p.setScaler(scaler);
		p.setYScaler(yScaler);
		ISortingAxis sortingAxis = Caster.dynamicCast(scaler, ISortingAxis.class);
		p.setSortingScaler(sortingAxis != null && sortingAxis.getSortedIndices() != null ? sortingAxis : null);
		p.setFirstBucket(firstBucket.value);
		p.setLastBucket(lastBucket.value);
		p.setBucketSize(bucketSize.value);
		p.setResolution(resolution.value);
		return p;
	}

	/**
	 * Empties the frame, then fills it with the visible buckets, markers and trend line.
	 */
	public void prepareFrame(CategoryFrame frame, CategorySeriesView view)
	{
		// A new version tells views that check it that the frame's contents changed.
		frame.incrementFrameVersion();
		frame.buckets.clear();
		frame.markers.clear();
		frame.trend.clear();
		frame.errorBuckets.clear();
		frame.errorBars.clear();
		frame.errorBarPositiveSizes.clear();
		frame.errorBarNegativeSizes.clear();
		PreparationParams p = getParams(frame, view);
		if (p == null)
		{
			_markersHost.updateMarkerCount(0);
			return;
		}
		ValuesHolder values = getValues(p);
		double offset = getOffset(p.getScaler(), p.getWindowRect(), p.getViewportRect(), p.getEffectiveViewportRect());
		ScalerParamsImplementation xParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getScaler().getIsInverted(), p.getEffectiveViewportRect());
		ScalerParamsImplementation yParams = new ScalerParamsImplementation(p.getWindowRect(), p.getViewportRect(), p.getYScaler().getIsInverted(), p.getEffectiveViewportRect());
		boolean displayMarkers = _markersHost.getShouldDisplayMarkers();
		IDetectsCollisions collisions = displayMarkers ? _categoryBasedHost.provideCollisionDetector() : null;
		ISortingAxis sortingAxis = p.getSortingScaler();
		int count = values.getCount();
		int bucketSize = p.getBucketSize();
		int markerCount = 0;
		_bucketizingHost.cacheValues();
		// A bucketizer bucket (several items, or values it works out itself, as for the layers of
		// a stacked series) replaces the item's own value.
		for (int i = Math.max(0, p.getFirstBucket()); i <= p.getLastBucket(); i++)
		{
			int itemStart = i * bucketSize;
			if (itemStart >= count)
			{
				break;
			}
			float[] bucketized = sortingAxis == null ? _bucketizingHost.getBucketizerBucket(i) : null;
			double bucketX;
			int itemIndex = itemStart;
			if (bucketized != null)
			{
				storeYValues(values, i, false, true);
				minMaxYValues(values, i, true);
				bucketX = p.getScaler().getScaledValue(bucketized[0], xParams);
			}
			else
			{
				int itemEnd = Math.min(itemStart + bucketSize - 1, count - 1);
				itemIndex = sortingAxis != null ? sortingAxis.getSortedIndices().getItem(itemStart) : itemStart;
				storeYValues(values, itemIndex, false, false);
				for (int j = itemStart + 1; j <= itemEnd; j++)
				{
					minMaxYValues(values, sortingAxis != null ? sortingAxis.getSortedIndices().getItem(j) : j, false);
				}
				bucketX = sortingAxis != null ? sortingAxis.getUnscaledValueAt(itemIndex) : itemStart;
			}
			float[] bucket = getBucketSorting(bucketX, values);
			scaleBucketValues(p, bucket, offset, bucketized != null, xParams, yParams);
			frame.buckets.add(bucket);
			if (displayMarkers && prepareMarker(frame, bucket, collisions, i, markerCount, itemIndex))
			{
				markerCount++;
			}
		}
		_bucketizingHost.unCacheValues();
		_markersHost.updateMarkerCount(markerCount);
		prepareTrendline(p, values, offset);
	}

	/**
	 * A value as a bucket entry; NaN stays NaN.
	 */
	protected float convertToBucket(double value)
	{
		return (float)value;
	}

	protected abstract boolean prepareMarker(CategoryFrame frame, float[] bucket, IDetectsCollisions grid, int bucketIndex, int markerIndex, int itemIndex);

	protected abstract ValuesHolder getValues(PreparationParams p);

	protected abstract void scaleBucketValues(PreparationParams p, float[] bucket, double offset, boolean bucketized, ScalerParamsImplementation xParams, ScalerParamsImplementation yParams);

	protected abstract void prepareTrendline(PreparationParams p, ValuesHolder values, double offset);

	protected abstract void storeYValues(ValuesHolder values, int index, boolean children, boolean isBucketized);

	protected abstract void minMaxYValues(ValuesHolder values, int index, boolean isBucketized);

	protected abstract float[] getBucketSorting(double bucketX, ValuesHolder values);
}
