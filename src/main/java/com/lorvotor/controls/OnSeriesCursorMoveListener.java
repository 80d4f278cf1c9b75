/*
 * Callback told when the cursor moves over a series viewer view.
 */
package com.lorvotor.controls;

public interface OnSeriesCursorMoveListener
{
	void onSeriesCursorMove(SeriesViewerBaseView view, ChartCursorEvent event);
}
