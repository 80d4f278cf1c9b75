package com.lorvotor.controls;

// <remarks>
// Used to enforce contract on axes that are sortable
// </remarks>
interface ISortingAxis
{
	IntList getSortedIndices();

	/**
	 * The visible index range also depends on the series viewport, not only on the axis rects.
	 */
	int getFirstVisibleIndex(Rect windowRect, Rect viewport, Rect effectiveViewport, Rect seriesViewport);

	int getLastVisibleIndex(Rect windowRect, Rect viewport, Rect effectiveViewport, Rect seriesViewport);

	int getIndexClosestToUnscaledValue(double unscaledValue);

	/**
	 * Returned as a double, so the index can fall between two items.
	 */
	double getExactUnsortedIndexClosestToUnscaledValue(double unscaledValue);

	double getUnscaledValueAt(int index);

	void notifyDataChanged();
}
