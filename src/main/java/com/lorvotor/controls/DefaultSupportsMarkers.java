/*
 * Marker support that never shows markers and ignores count and template updates.
 */
package com.lorvotor.controls;

class DefaultSupportsMarkers implements ISupportsMarkers
{
	public boolean getShouldDisplayMarkers()
	{
		return false;
	}
	
	public void updateMarkerCount(int count)
	{
	}
	
	public void updateMarkerTemplate(int index, int layerIndex, int seriesIndex)
	{
	}
}
