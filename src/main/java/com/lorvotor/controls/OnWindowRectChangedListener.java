/*
 * Callback told when a series viewer view's window rectangle changes.
 */
package com.lorvotor.controls;

public interface OnWindowRectChangedListener
{
	void onWindowRectChanged(SeriesViewerBaseView view, RectChangedEvent event);
}
