package com.lorvotor.controls;

/**
 * Interface to be fired when a pie chart label is formatted.
 */
public interface OnPieChartFormatLabelListener
{
	/**
	 * Returns the text shown for the slice's item.
	 */
	public String onFormatLabel(BasePieChartView sender, PieChartFormatLabelEvent args);
}
