/*
 * Callback told when a series viewer view finishes a refresh.
 */
package com.lorvotor.controls;

public interface OnRefreshCompletedListener
{
	void onRefreshCompleted(SeriesViewerBaseView view, RefreshCompletedEvent event);
}
