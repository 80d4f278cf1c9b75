package com.lorvotor.controls;

/**
 * Decides which items of a series get a marker. When more items are visible than the series may
 * mark, the visible items are grouped by the grid cell (of at least the resolution's size) their
 * marker falls in, and the cells give up one item each in turn, so the kept markers spread over
 * the plot instead of bunching where the data is dense. The strategies connect it to the view:
 * the marker of an item, the item at an index, dropping markers no longer used, and the pixel
 * location of every item (the indexes of the active markers are offered too, but this selection
 * does without them).
 */
class MarkerManagerBase
{
	/**
	 * Whether the same data always gives the same markers, in the same order.
	 */
	private static boolean _useDeterministicSelection = true;

	private Func__2<Object, Marker> _provideMarkerStrategy;
	private Func__2<Integer, Object> _provideItemStrategy;
	private Action__1<IDictionary__2<Object, OwnedPoint>> _removeUnusedMarkers;
	private Func__1<Point[]> _getItemLocationsStrategy;

	public MarkerManagerBase(Func__2<Object, Marker> provideMarkerStrategy, Func__2<Integer, Object> provideItemStrategy, Action__1<IDictionary__2<Object, OwnedPoint>> removeUnusedMarkers, Func__1<Point[]> getItemLocationsStrategy, Func__1<IList__1<Integer>> activeIndexesStrategy)
	{
		_provideMarkerStrategy = provideMarkerStrategy;
		_provideItemStrategy = provideItemStrategy;
		_removeUnusedMarkers = removeUnusedMarkers;
		_getItemLocationsStrategy = getItemLocationsStrategy;
	}

	public static boolean getUseDeterministicSelection()
	{
		return _useDeterministicSelection;
	}

	public Func__2<Object, Marker> getProvideMarkerStrategy()
	{
		return _provideMarkerStrategy;
	}

	public Func__2<Integer, Object> getProvideItemStrategy()
	{
		return _provideItemStrategy;
	}

	public Action__1<IDictionary__2<Object, OwnedPoint>> getRemoveUnusedMarkers()
	{
		return _removeUnusedMarkers;
	}

	public Func__1<Point[]> getGetItemLocationsStrategy()
	{
		return _getItemLocationsStrategy;
	}

	/**
	 * Adds the index of every item whose location lies in the viewport; items without a location
	 * (NaN) are left out, and so is everything when the window is empty.
	 */
	public void getVisibleItems(Rect windowRect, Rect viewportRect, IList__1<Point> locations, IntList visibleItems)
	{
		if (windowRect.getIsEmpty() || viewportRect.getIsEmpty())
		{
			return;
		}
		for (int i = 0; i < locations.getCount(); i++)
		{
			Point location = locations.getItem(i);
			if (!Double.isNaN(location.getX()) && !Double.isNaN(location.getY()) && viewportRect.containsPoint(location))
			{
				visibleItems.add(i);
			}
		}
	}

	/**
	 * Groups the visible items by the cell of a grid of the given spacing laid over the viewport.
	 * The key of a cell counts the cells row by row from the viewport's top left.
	 */
	public Dictionary__2<Integer, MarkerManagerBucket> getBuckets(Rect viewportRect, IntList visibleItems, double resolution, IList__1<Point> locations)
	{
		Dictionary__2<Integer, MarkerManagerBucket> buckets = new Dictionary__2<Integer, MarkerManagerBucket>(new TypeInfo(Integer.class), new TypeInfo(MarkerManagerBucket.class));
		int columns = (int)Math.ceil(viewportRect._width / resolution) + 1;
		for (int i = 0; i < visibleItems.getCount(); i++)
		{
			int index = visibleItems.inner[i];
			Point location = locations.getItem(index);
			int column = (int)Math.floor((location.getX() - viewportRect._left) / resolution);
			int row = (int)Math.floor((location.getY() - viewportRect._top) / resolution);
			int key = row * columns + column;
			MarkerManagerBucket bucket;
			if (buckets.containsKey(key))
			{
				bucket = buckets.getItem(key);
			}
			else
			{
				bucket = new MarkerManagerBucket();
				buckets.add(key, bucket);
			}
			bucket.getItems().add(index);
		}
		return buckets;
	}

	/**
	 * Takes one item from each bucket in the order of the keys, round after round, until
	 * maxMarkers items are chosen or the buckets are used up.
	 */
	public void selectMarkerItems(int maxMarkers, Dictionary__2<Integer, MarkerManagerBucket> buckets, IntList keys, IntList shownMarkers)
	{
		boolean taken = true;
		while (taken && shownMarkers.getCount() < maxMarkers)
		{
			taken = false;
			for (int i = 0; i < keys.getCount() && shownMarkers.getCount() < maxMarkers; i++)
			{
				MarkerManagerBucket bucket = buckets.getItem(keys.inner[i]);
				if (!bucket.getIsEmpty())
				{
					shownMarkers.add(bucket.takeNext());
					taken = true;
				}
			}
		}
	}

	/**
	 * Fills markers with the position of each item to mark, at most maxMarkersPerSeries of the
	 * visible ones, each item once.
	 */
	public void winnowMarkers(IDictionary__2<Object, OwnedPoint> markers, int maxMarkersPerSeries, Rect windowRect, Rect viewportRect, double resolution)
	{
		Point[] locations = getGetItemLocationsStrategy().invoke();
		markers.clear();
		int maxMarkers = Math.max(0, maxMarkersPerSeries);
		IntList visibleItems = new IntList();
		getVisibleItems(windowRect, viewportRect, ListCaster.toIList(locations), visibleItems);
		if (maxMarkers < visibleItems.getCount())
		{
			IntList shownMarkers = new IntList();
			Dictionary__2<Integer, MarkerManagerBucket> buckets = getBuckets(viewportRect, visibleItems, Math.max(8, resolution), ListCaster.toIList(locations));
			IntList keys = new IntList(buckets.getKeys());
			if (getUseDeterministicSelection())
			{
				keys.sort();
			}
			selectMarkerItems(maxMarkers, buckets, keys, shownMarkers);
			visibleItems = shownMarkers;
		}
		for (int i = 0; i < visibleItems.getCount(); i++)
		{
			int index = visibleItems.inner[i];
			Object item = getProvideItemStrategy().invoke(index);
			if (markers.containsKey(item))
			{
				continue;
			}
			Marker marker = getProvideMarkerStrategy().invoke(item);
			((DataContext)marker.getContent()).setItem(item);
			OwnedPoint point = new OwnedPoint();
			point.setOwnerItem(item);
			point.setPoint(new Point(locations[index].getX(), locations[index].getY()));
			markers.add(item, point);
		}
	}

	/**
	 * Puts the marker of every item at its position and drops the markers of items no longer
	 * marked.
	 */
	public void render(IDictionary__2<Object, OwnedPoint> markers, boolean isThumbnail)
	{
		IEnumerator__1<Object> keys = markers.getKeys().getEnumerator();
		while (keys.moveNext())
		{
			OwnedPoint point = markers.getItem(keys.getCurrent());
			Marker marker = getProvideMarkerStrategy().invoke(point.getOwnerItem());
			marker.setCanvasLeft(point.getPoint().getX());
			marker.setCanvasTop(point.getPoint().getY());
		}
		getRemoveUnusedMarkers().invoke(markers);
	}
}
