package com.lorvotor.controls;

/**
 * Takes the markers a frame preparer places: how many, and which item each one shows.
 */
interface ISupportsMarkers
{
	boolean getShouldDisplayMarkers();

	void updateMarkerCount(int count);

	void updateMarkerTemplate(int markerIndex, int bucketIndex, int itemIndex);
}
