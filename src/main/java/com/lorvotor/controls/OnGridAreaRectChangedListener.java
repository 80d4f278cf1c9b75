/*
 * Callback told when a series viewer view's grid area rectangle changes.
 */
package com.lorvotor.controls;

public interface OnGridAreaRectChangedListener
{
	void onGridAreaRectChanged(SeriesViewerBaseView view, RectChangedEvent event);
}
