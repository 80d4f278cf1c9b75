package com.lorvotor.controls;

/**
 * Puts the markers of a category series at the marker positions of a frame.
 */
class CategoryMarkerManager
{
	/**
	 * One active marker per position, placed there; none when the series shows no markers.
	 */
	public static void rasterizeMarkers(MarkerSeriesImplementation series, List__1<Point> markerLocations, Pool__1<Marker> markers, boolean lightweight)
	{
		if (markers == null)
		{
			return;
		}
		int count = series.shouldDisplayMarkers() ? markerLocations.getCount() : 0;
		for (int i = 0; i < count; i++)
		{
			Marker marker = markers.getItem(i);
			Point location = markerLocations.inner[i];
			marker.setCanvasLeft(location.getX());
			marker.setCanvasTop(location.getY());
		}
		markers.setCount(count);
		series.getView().makeDirty();
	}
}
