package com.lorvotor.controls.util;

/**
 * Holds a high and a low value. Neither is checked against the other, and both default to 0.
 */
public class ChartHighLowDataItem extends ChartDataItem {

	private double _high;
	private double _low;
	
	/**
	 * Set the high data value.
	 * 
	 * @param high the high numeric value
	 */
	public void setHigh(double high) {
		_high = high;
	}
	
	/**
	 * Get the high data value.
	 * 
	 * @return the high numeric value
	 */
	public double getHigh() {
		return _high;
	}
	
	/**
	 * Set the low data value.
	 * 
	 * @param low the low numeric value
	 */
	public void setLow(double low) {
		_low = low;
	}
	
	/**
	 * Get the low data value.
	 * 
	 * @return the low numeric value
	 */
	public double getLow() {
		return _low;
	}
}
