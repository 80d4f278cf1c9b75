package com.lorvotor.controls;

/**
 * Interface to be fired when a pie slice is clicked.
 */
public interface OnSliceClickListener
{
	/**
	 * Occurs when a slice is clicked. Setting the event's isSelected or isExploded changes the
	 * slice.
	 */
	public void onSliceClick(PieChartView sender, SliceClickEvent args);
}
