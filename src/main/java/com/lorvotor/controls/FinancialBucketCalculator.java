package com.lorvotor.controls;

/**
 * Works out the visible bucket range and bucket size for a financial series view from its window,
 * viewport and x axis.
 */
class FinancialBucketCalculator implements IBucketizer
{
	/**  
		Calculates and sets first, last and bucket size of the bucketizer.
		
		@param ratio		The ratio between total bounds and the caps size.
	*/
	public void calculateBuckets(double ratio)
	{
		int firstBucket = 0;
		int lastBucket = 0;
		int bucketSize = 0;
		Rect windowRect = this.getView().getWindowRect();
		Rect viewport = this.getView().getViewport();
		Rect effectiveViewport = this.getView().getViewport();
		if (this.getView().getFinancialModel() != null)
		{
			effectiveViewport = this.getView().getFinancialModel().getEffectiveViewport(this.getView());
		}
		// An empty window or viewport, or no x axis, sets bucket size 0 and returns. The first and
		// last buckets keep their earlier values.
		if (windowRect.getIsEmpty() || viewport.getIsEmpty() || this.getView().getFinancialModel().getXAxis() == null)
		{
			this.setBucketSize(0);
			return;
		}
		boolean xIsInverted = this.getView().getFinancialModel().getXAxis() != null ? this.getView().getFinancialModel().getXAxis().getIsInverted() : false;
		ScalerParamsImplementation si = new ScalerParamsImplementation(windowRect, viewport, xIsInverted, effectiveViewport);

		Rect contentViewport = this.getView().getFinancialModel().getContentViewport(this.getView());
		ISortingAxis sortedAxis;
		sortedAxis = Caster.dynamicCast(this.getView().getFinancialModel().getXAxis(), ISortingAxis.class);
		// A sorting axis with sorted indices gives the visible index range directly, with one item
		// per bucket.
		if (sortedAxis != null && sortedAxis.getSortedIndices() != null)
		{
			this.setFirstBucket(sortedAxis.getFirstVisibleIndex(windowRect, viewport, effectiveViewport, contentViewport));
			this.setLastBucket(sortedAxis.getLastVisibleIndex(windowRect, viewport, effectiveViewport, contentViewport));
			this.setBucketSize(1);
			return;
		}
		double firstX = Math.floor(this.getView().getFinancialModel().getXAxis().getUnscaledValue(contentViewport._left, si));
		double lastX = Math.ceil(this.getView().getFinancialModel().getXAxis().getUnscaledValue(contentViewport._right, si));

		// On an inverted axis the left and right edges swap roles, so firstX is taken from the
		// right edge and lastX from the left.
		if (this.getView().getFinancialModel().getXAxis().getIsInverted())
		{
			lastX = Math.ceil(this.getView().getFinancialModel().getXAxis().getUnscaledValue(contentViewport._left, si));
			firstX = Math.floor(this.getView().getFinancialModel().getXAxis().getUnscaledValue(contentViewport._right, si));
		}
		// The number of items per pixel is scaled by ratio, with a minimum of 1. Example: firstX
		// 0, lastX 999, ratio 2, width 500 gives floor(1000 * 2 / 500) = 4.
		bucketSize = (int)Math.max(1, Math.floor((lastX - firstX + 1) * ratio / contentViewport._width));
		// Flooring the first bucket and ceiling the last covers partial buckets at both ends. With
		// size 4 and lastX 999, lastBucket is ceil(249.75) = 250.
		firstBucket = (int)Math.floor(firstX / bucketSize);
		lastBucket = (int)Math.ceil(lastX / bucketSize);
		this.setFirstBucket(firstBucket);
		this.setLastBucket(lastBucket);
		this.setBucketSize(bucketSize);
	}

	private int _bucketSize;

	private int _firstBucket;

	private int _lastBucket;

	private FinancialSeriesView _view;
	private FinancialSeriesView setView(FinancialSeriesView value)
	{
		this._view = value;
		return value;
	}

	protected FinancialSeriesView getView()
	{
		return _view;
	}

	/**  
		Initializes a new instance of the FinancialBucketCalculator class
		
		@param view		The FinancialSeriesView instance used to calculate the data points.
	*/
	public FinancialBucketCalculator(FinancialSeriesView view)
	{
		if (view == null)
		{
			throw new IllegalArgumentNullException("view");
		}

		this.setView(view);
		// The first bucket starts at -1 until calculateBuckets runs.
		this.setFirstBucket(-1);
		this.setLastBucket(this.getLastBucket());
		this.setBucketSize(0);

	}

	/**  
		Not supported by this calculator.
		
		@param index		The bucket index.
		@return Always null.
	*/
	@Override
	public float[] getBucketizerBucket(int index)
	{
		return null;
	}

	/**
	 * Reports the values from the last calculateBuckets call. The domain interval comes from the
	 * model's resolution, not from bucketSize.
	 */
	@Override
	public void getBucketizerBucketInfo(ByRefParam<Integer> firstBucket, ByRefParam<Integer> lastBucket, ByRefParam<Integer> bucketSize, ByRefParam<Double> bucketDomainInterval)
	{
		firstBucket.value = this.getFirstBucket();
		lastBucket.value = this.getLastBucket();
		bucketSize.value = this.getBucketSize();
		bucketDomainInterval.value = this.getView().getFinancialModel().getResolution();
	}

	public int getBucketSize()
	{
		return _bucketSize;
	}
	public int setBucketSize(int value)
	{
		_bucketSize = value;
		return value;
	}

	/**  
		Does nothing; the values are read from the view.
	*/
	@Override
	public void cacheValues()
	{
	}

	/**  
		Does nothing; the values are read from the view.
	*/
	@Override
	public void unCacheValues()
	{
	}

	public int getFirstBucket()
	{
		return _firstBucket;
	}
	public int setFirstBucket(int value)
	{
		_firstBucket = value;
		return value;
	}

	public int getLastBucket()
	{
		return _lastBucket;
	}
	public int setLastBucket(int value)
	{
		_lastBucket = value;
		return value;
	}

	/**  
		Gets the error margins when using the error columns.
		
		@param index		The bucket index.
		@param column		The column for which the data is broken in buckets.
		@return Always NaN.
	*/
	@Override
	public float getBucketizerErrorBucket(int index, IFastItemColumn__1<Double> column)
	{
		return Float.NaN;
	}
}
