package com.lorvotor.controls.util;

/**
 * Holds an X and a Y value, stored as given with no range check. Both default to 0.
 */
public class ChartScatterDataItem extends ChartDataItem {

	private double _xValue;
	private double _yValue;
	
	/**
	 * Set the X data value.
	 * 
	 * @param xValue the X numeric value
	 */
	public void setXValue(double xValue) {
		_xValue = xValue;
	}
	
	/**
	 * Get the X data value.
	 * 
	 * @return the X numeric value
	 */
	public double getXValue() {
		return _xValue;
	}
	
	/**
	 * Set the Y data value.
	 * 
	 * @param yValue the Y numeric value
	 */
	public void setYValue(double yValue) {
		_yValue = yValue;
	}
	
	/**
	 * Get the Y data value.
	 * 
	 * @return the Y numeric value
	 */
	public double getYValue() {
		return _yValue;
	}
}
