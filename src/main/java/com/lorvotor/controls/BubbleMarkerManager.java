/*
 * Picks which bubble markers of a series are shown and places them on the canvas. winnowMarkers
 * takes item locations from the base strategy and keeps the items visible in the window. If more
 * than the cap remain, it thins them by bucketing and selection. For each kept item it records the
 * radius, fetches a marker through the supplied strategies and stores an OwnedPoint keyed by the
 * data item. render then orders those keys, sets each marker's z-index and position, and passes
 * the dictionary to the remove-unused callback, so winnowMarkers must run first.
 */
package com.lorvotor.controls;

class BubbleMarkerManager
	extends MarkerManagerBase
{
	// region RadiusColumn
	private IFastItemColumn__1<Double> _radiusColumn;

	public IFastItemColumn__1<Double> setRadiusColumn(IFastItemColumn__1<Double> value)
	{
		this._radiusColumn = value;
		return value;
	}

	public IFastItemColumn__1<Double> getRadiusColumn()
	{
		return this._radiusColumn;
	}
	// endregion

	// region ActualRadiusColumn
	private DoubleList _actualRadiusColumn;

	/**
	 * Radii of the items visited by the last winnowMarkers call, in visit order; the list is
	 * cleared at the start of each call.
	 */
	public DoubleList setActualRadiusColumn(DoubleList value)
	{
		this._actualRadiusColumn = value;
		return value;
	}

	public DoubleList getActualRadiusColumn()
	{
		return this._actualRadiusColumn;
	}
	// endregion

	// region ActualMarkers
	private List__1<Marker> _actualMarkers;

	/**
	 * Markers kept by the last winnowMarkers call, in the order they were added; the view reads
	 * this list to size, color and clear bubbles.
	 */
	public List__1<Marker> setActualMarkers(List__1<Marker> value)
	{
		this._actualMarkers = value;
		return value;
	}

	public List__1<Marker> getActualMarkers()
	{
		return this._actualMarkers;
	}
	// endregion

	public BubbleMarkerManager(Func__2<Object, Marker> getMarkerStrategy, Func__2<Integer, Object> getItemStrategy, Action__1<IDictionary__2<Object, OwnedPoint>> removeUnusedMarkers, Func__1<Point[]> getLocations, Func__1<IList__1<Integer>> getActiveIndexes)
	{
		super(getMarkerStrategy, getItemStrategy, removeUnusedMarkers, getLocations, getActiveIndexes);
		// Both lists are created here so winnowMarkers can clear them on every call without null
		// checks.
		this.setActualRadiusColumn(new DoubleList());
		this.setActualMarkers(new List__1<Marker>(new TypeInfo(Marker.class)));
	}

	@Override
	public void winnowMarkers(IDictionary__2<Object, OwnedPoint> markers, int maxMarkersPerSeries, Rect b, Rect w, double mr)
	{
		Point[] locations = this.getGetItemLocationsStrategy().invoke();
		// Clearing the output dictionary and both lists makes each call rebuild its results from
		// scratch rather than add to an earlier pass.
		markers.clear();
		this.getActualRadiusColumn().clear();
		this.getActualMarkers().clear();

		// A negative cap is treated as zero, so any visible item at all sends the code into the
		// thinning branch.
		int maxMarkers = Math.max(0, maxMarkersPerSeries);

		IntList visibleItems = new IntList();
		this.getVisibleItems(b, w, ListCaster.toIList(locations), visibleItems);

        // For example, a cap of 50 with 120 visible items goes through bucketing, while 40 visible
        // items are all shown as is.
        if (maxMarkers < visibleItems.getCount())
        {
            // actually need to remove markers and render them based on the order the bucketing
            // rendered them.

            IntList shownMarkers = new IntList();
			// The bucket spacing is at least 8 even when mr is smaller, so an mr of 3 buckets with
			// 8.
			Dictionary__2<Integer, MarkerManagerBucket> buckets = this.getBuckets(w, visibleItems, Math.max(8, mr), ListCaster.toIList(locations));
			IntList indexes = new IntList(buckets.getKeys());

            if (MarkerManagerBase.getUseDeterministicSelection())
            {
                // Sorting the bucket keys makes selection independent of dictionary key order when
                // deterministic selection is on.
                indexes.sort();
            }

            // now we have a selection of marker items that are grouped in buckets with minimum distance
            // now we just need to internally shorten the list of indexes that are visible
            this.selectMarkerItems(maxMarkers, buckets, indexes, shownMarkers);
			// Replacing the list means the loop below only handles the selected indexes.
			visibleItems = shownMarkers;
        }

        // show them all now
        for (int i = 0; i < visibleItems.getCount(); i++)
        {
            double x = locations[visibleItems.inner[i]].getX();
            double y = locations[visibleItems.inner[i]].getY();
            //render the marker for this point at location and make a winnow point
            double radius = this.getRadiusColumn().getItem(visibleItems.inner[i]);
            this.getActualRadiusColumn().add(radius);
            Marker marker = this.getProvideMarkerStrategy().invoke(this.getProvideItemStrategy().invoke(visibleItems.inner[i]));
            ((DataContext)marker.getContent()).setItem(this.getProvideItemStrategy().invoke(visibleItems.inner[i]));

            OwnedPoint tempVar = new OwnedPoint();
            tempVar.setOwnerItem(((DataContext)marker.getContent()).getItem());
            tempVar.setPoint(new Point(x, y));
            OwnedPoint wp = tempVar;

            // If two indexes yield the same owner item, the first one wins and its marker is added
            // to the actual markers only once.
            if (!markers.containsKey(wp.getOwnerItem()))
            {
                markers.add(wp.getOwnerItem(), wp);
                this.getActualMarkers().add(marker);
            }
        }
    }

	@Override
	public void render(IDictionary__2<Object, OwnedPoint> markers, boolean isThumbnail)
	{
		// Holds mutable state for the anonymous comparator below, since a captured local variable
		// cannot be reassigned.
		class RenderClosure
		{
			public OwnedPoint point1;
			public OwnedPoint point2;
			public double dist1, dist2;
			public IDictionary__2<Object, OwnedPoint> markers;
		}
		final RenderClosure closure = new RenderClosure();
		closure.markers = markers;
        List__1<Object> keys = new List__1<Object>(new TypeInfo(Object.class), closure.markers.getKeys());
        if (MarkerManagerBase.getUseDeterministicSelection())
        {
            // order by squared distance from the origin
            keys.sort(new Func__3<Object, Object, Integer>()
            {
				@Override
				public Integer invoke(Object a, Object b)
				{
					closure.point1 = closure.markers.getItem(a);
					closure.point2 = closure.markers.getItem(b);
					// Squared distance keeps the ordering without a square root: (3,4) gives 25
					// and (1,1) gives 2, so (1,1) sorts first.
					closure.dist1 = Math.pow(closure.point1.getPoint().getX(), 2) + Math.pow(closure.point1.getPoint().getY(), 2);
					closure.dist2 = Math.pow(closure.point2.getPoint().getX(), 2) + Math.pow(closure.point2.getPoint().getY(), 2);

					return Double.valueOf(closure.dist1).compareTo(closure.dist2);
				}
			});
        }

        for (IEnumerator__1 it = keys.getEnumerator(); it.moveNext();)
        {
            Object key = it.getCurrent();
            OwnedPoint p = closure.markers.getItem(key);
            //place the marker at the location of the point
            Marker m = this.getProvideMarkerStrategy().invoke(p.getOwnerItem());
            // The z-index is the key's position in the list, so with deterministic selection a
            // marker nearer the origin gets a smaller z-index.
            m.setCanvasZIndex(keys.indexOfObject(key));
			m.setCanvasLeft(p.getPoint().getX());
            m.setCanvasTop(p.getPoint().getY());
        }

        //remove markers not in list
        this.getRemoveUnusedMarkers().invoke(closure.markers);
    }


}
