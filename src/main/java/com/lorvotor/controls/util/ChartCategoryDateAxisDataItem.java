package com.lorvotor.controls.util;

import java.util.Calendar;

/**
 * Axis item pairing label text with a date. Both stay null until set, and the Calendar passed in
 * is kept as is, not copied.
 */
public class ChartCategoryDateAxisDataItem extends ChartDataItem {

	private String _label;
	private Calendar _date;
	
	/**
	 * Set the label marker text.
	 * 
	 * @param label the label marker text
	 */
	public void setLabel(String label) {
		_label = label;
	}
	
	/**
	 * Get the label marker text.
	 * 
	 * @return the label marker text
	 */
	public String getLabel() {
		return _label;
	}
	
	/**
	 * Set the label date.
	 * 
	 * @param date the label date
	 */
	public void setDate(Calendar date) {
		_date = date;
	}
	
	/**
	 * Get the label date.
	 * 
	 * @return the label date
	 */
	public Calendar getDate() {
		return _date;
	}
	
}
