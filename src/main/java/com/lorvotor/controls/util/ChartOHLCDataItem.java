package com.lorvotor.controls.util;

/**
 * Data item for one open-high-low-close bar plus volume. Setters store values as given: nothing
 * keeps low at or below high, or open and close between them. Unset values stay 0.
 */
public class ChartOHLCDataItem extends ChartDataItem {

	private double _high;
	private double _low;
	private double _open;
	private double _close;
	private double _volume;
	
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
	
	/**
	 * Set the open data value.
	 * 
	 * @param open the open numeric value
	 */
	public void setOpen(double open) {
		_open = open;
	}
	
	/**
	 * Get the open data value.
	 * 
	 * @return the open numeric value
	 */
	public double getOpen() {
		return _open;
	}
	
	/**
	 * Set the close data value.
	 * 
	 * @param close the close numeric value
	 */
	public void setClose(double close) {
		_close = close;
	}
	
	/**
	 * Get the close data value.
	 * 
	 * @return the close numeric value
	 */
	public double getClose() {
		return _close;
	}
	
	/**
	 * Set the volume data value.
	 * 
	 * @param volume the volume numeric value
	 */
	public void setVolume(double volume) {
		_volume = volume;
	}
	
	/**
	 * Get the volume data value.
	 * 
	 * @return the volume numeric value
	 */
	public double getVolume() {
		return _volume;
	}
}
