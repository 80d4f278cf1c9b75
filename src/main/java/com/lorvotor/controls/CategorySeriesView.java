package com.lorvotor.controls;

/**
 * View of a category series: works out which buckets are visible, holds the pooled markers,
 * and remembers the version of the frame it last drew so an unchanged frame is not laid out
 * again.
 */
class CategorySeriesView extends MarkerSeriesView implements ISupportsMarkers
{
	private CategorySeriesImplementation _categoryModel;
	private CategoryBucketCalculator _bucketCalculator;
	private Pool__1<Marker> _markers;
	private int _frameVersion = -1;

	public CategorySeriesView(CategorySeriesImplementation model)
	{
		super(model);
		_categoryModel = model;
		_bucketCalculator = createBucketCalculator();
		_markers = new Pool__1<Marker>(new TypeInfo(Marker.class));
		initMarkers(_markers);
	}

	protected CategoryBucketCalculator createBucketCalculator()
	{
		return new CategoryBucketCalculator(this);
	}

	public CategorySeriesImplementation getCategoryModel()
	{
		return _categoryModel;
	}

	public CategoryBucketCalculator getBucketCalculator()
	{
		return _bucketCalculator;
	}

	public Pool__1<Marker> getMarkers()
	{
		return _markers;
	}

	/**
	 * Whether the view can lay out shapes: it has a surface, a plot area and a window.
	 */
	public boolean ready()
	{
		return hasSurface() && !getViewport().getIsEmpty() && !getWindowRect().getIsEmpty();
	}

	/**
	 * Whether the frame changed since the view last drew it.
	 */
	public boolean checkFrameDirty(CategoryFrame frame)
	{
		return frame.getFrameVersion() != _frameVersion;
	}

	public void updateFrameVersion(CategoryFrame frame)
	{
		_frameVersion = frame.getFrameVersion();
	}

	public boolean getShouldDisplayMarkers()
	{
		return getCategoryModel().shouldDisplayMarkers();
	}

	public void updateMarkerCount(int count)
	{
		_markers.setCount(count);
	}

	/**
	 * Gives the marker at markerIndex the item it shows and the series' marker template.
	 */
	public void updateMarkerTemplate(int markerIndex, int bucketIndex, int itemIndex)
	{
		Marker marker = _markers.getItem(markerIndex);
		DataContext context = (DataContext)marker.getContent();
		FastItemsSource items = getCategoryModel().getFastItemsSource();
		if (context != null && items != null && itemIndex >= 0 && itemIndex < items.getCount())
		{
			context.setItem(items.getItem(itemIndex));
		}
		marker.setContentTemplate(getCategoryModel().cachedActualMarkerTemplate);
	}

	@Override
	protected void setupMarkerAppearanceOverride(Object item, int itemIndex)
	{
		super.setupMarkerAppearanceOverride(item, itemIndex);
		getCategoryModel().performCategoryMarkerStyleOverride((DataContext)((Marker)item).getContent());
	}

	@Override
	public void doToAllMarkers(Action__1<Marker> action)
	{
		for (int i = 0; i < getVisibleMarkers().getCount(); i++)
		{
			action.invoke(getVisibleMarkers().inner[i]);
		}
	}

	@Override
	public Object hitTestItem(Point point)
	{
		Marker marker = getHitMarker(point);
		if (marker != null && marker.getContent() != null)
		{
			return ((DataContext)marker.getContent()).getItem();
		}
		return super.hitTestItem(point);
	}
}
