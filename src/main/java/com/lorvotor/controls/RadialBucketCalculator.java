package com.lorvotor.controls;

/**
 * Groups the items of an anchored radial series into buckets around the circle: as many items
 * per bucket as lie within the resolution along the outer circle, at least one. The buckets run
 * from 0 to one past the last item's bucket, so a closed series comes back to its first bucket.
 */
class RadialBucketCalculator
{
	private AnchoredRadialSeriesView _view;
	private int _firstBucket = -1;
	private int _lastBucket;
	private int _bucketSize;

	public RadialBucketCalculator(AnchoredRadialSeriesView view)
	{
		_view = view;
	}

	public int getFirstBucket()
	{
		return _firstBucket;
	}

	public int getLastBucket()
	{
		return _lastBucket;
	}

	public int getBucketSize()
	{
		return _bucketSize;
	}

	/**
	 * Works out the bucket size and range; the size is 0 when there is nothing to show.
	 */
	public void calculateBuckets(double resolution)
	{
		AnchoredRadialSeriesImplementation model = _view.getAnchoredRadialModel();
		Rect windowRect = _view.getWindowRect();
		Rect viewport = _view.getViewport();
		CategoryAngleAxisImplementation angleAxis = model.getAngleAxis();
		NumericRadiusAxisImplementation valueAxis = model.getValueAxis();
		if (windowRect.getIsEmpty() || viewport.getIsEmpty() || angleAxis == null || valueAxis == null || model.getFastItemsSource() == null || angleAxis.cachedItemsCount == 0)
		{
			_bucketSize = 0;
			return;
		}
		int count = angleAxis.cachedItemsCount;
		double side = RadialAxes.getSquareViewport(viewport)._width / windowRect._width;
		double circumference = Math.PI * side * valueAxis.getActualRadiusExtentScale();
		_bucketSize = Math.max(1, (int)Math.floor(count * Math.max(resolution, 1.0) / Math.max(circumference, 1.0)));
		_firstBucket = 0;
		_lastBucket = (int)Math.ceil(count / (double)_bucketSize);
	}

	/**
	 * The bucket's first item index with the least and greatest value of its items; all NaN when
	 * no item of the bucket has a value.
	 */
	public float[] getBucketizerBucket(int index)
	{
		IFastItemColumn__1<Double> values = _view.getAnchoredRadialModel().getValueColumn();
		int start = index * _bucketSize;
		if (values != null && start >= values.getCount())
		{
			start = 0;
		}
		int end = values == null ? start - 1 : Math.min(start + _bucketSize, values.getCount()) - 1;
		double min = Double.NaN;
		double max = Double.NaN;
		for (int i = start; i <= end; i++)
		{
			double value = values.getItem(i);
			if (Double.isNaN(value))
			{
				continue;
			}
			min = Double.isNaN(min) ? value : Math.min(min, value);
			max = Double.isNaN(max) ? value : Math.max(max, value);
		}
		if (Double.isNaN(min))
		{
			return new float[] { Float.NaN, Float.NaN, Float.NaN };
		}
		return new float[] { (float)start, (float)min, (float)max };
	}
}
