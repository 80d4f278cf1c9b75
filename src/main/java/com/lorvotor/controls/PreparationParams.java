/*
 * Carries the inputs a frame preparer reads for one frame as plain fields, with no logic or checks
 * of its own. A caller fills it through the setters before handing it on. Each setter assigns and
 * returns the new value, so a set can sit inside an expression.
 */
package com.lorvotor.controls;

/**
 * What a frame preparer works from for one frame: the frame, the window and viewports, the two
 * scalers and the visible buckets.
 */
class PreparationParams
{
	private CategoryFrame _frame;
	private Rect _windowRect;
	private Rect _viewportRect;
	/**
	 * Stored apart from the viewport rect; nothing here derives one from the other.
	 */
	private Rect _effectiveViewportRect;
	private ICategoryScaler _scaler;
	private IScaler _yScaler;
	private ISortingAxis _sortingScaler;
	/**
	 * Fields hold Java defaults (null, 0, 0.0) until set. No setter validates its value, so first
	 * and last bucket are stored whatever their order.
	 */
	private int _firstBucket;
	private int _lastBucket;
	private int _bucketSize;
	private double _resolution;

	public CategoryFrame setFrame(CategoryFrame value)
	{
		return _frame = value;
	}
	public CategoryFrame getFrame()
	{
		return _frame;
	}

	public Rect setWindowRect(Rect value)
	{
		return _windowRect = value;
	}
	public Rect getWindowRect()
	{
		return _windowRect;
	}

	public Rect setViewportRect(Rect value)
	{
		return _viewportRect = value;
	}
	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	public Rect setEffectiveViewportRect(Rect value)
	{
		return _effectiveViewportRect = value;
	}
	public Rect getEffectiveViewportRect()
	{
		return _effectiveViewportRect;
	}

	public ICategoryScaler setScaler(ICategoryScaler value)
	{
		return _scaler = value;
	}
	public ICategoryScaler getScaler()
	{
		return _scaler;
	}

	public IScaler setYScaler(IScaler value)
	{
		return _yScaler = value;
	}
	public IScaler getYScaler()
	{
		return _yScaler;
	}

	/**
	 * The category axis when it sorts its items, else null.
	 */
	public ISortingAxis setSortingScaler(ISortingAxis value)
	{
		return _sortingScaler = value;
	}
	public ISortingAxis getSortingScaler()
	{
		return _sortingScaler;
	}

	public int setFirstBucket(int value)
	{
		return _firstBucket = value;
	}
	public int getFirstBucket()
	{
		return _firstBucket;
	}

	public int setLastBucket(int value)
	{
		return _lastBucket = value;
	}
	public int getLastBucket()
	{
		return _lastBucket;
	}

	public int setBucketSize(int value)
	{
		return _bucketSize = value;
	}
	public int getBucketSize()
	{
		return _bucketSize;
	}

	public double setResolution(double value)
	{
		return _resolution = value;
	}
	public double getResolution()
	{
		return _resolution;
	}
}
