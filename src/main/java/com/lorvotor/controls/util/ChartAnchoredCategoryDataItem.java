package com.lorvotor.controls.util;

/**
 * Holds one numeric value for an anchored category point; it stays 0 until set.
 */
public class ChartAnchoredCategoryDataItem extends ChartDataItem {

	private double _value;
	
	/**
	 * Set the numeric value.
	 * 
	 * @param value the numeric value
	 */
	public void setValue(double value) {
		_value = value;
	}
	
	/**
	 * Get the numeric value.
	 * 
	 * @return the numeric value
	 */
	public double getValue() {
		return _value;
	}
}
