/*
 * Callback told when a series viewer view's actual window rectangle changes.
 */
package com.lorvotor.controls;

public interface OnActualWindowRectChangedListener
{
	void onActualWindowRectChanged(SeriesViewerBaseView view, RectChangedEvent event);
}
