package com.lorvotor.controls.util;

/**
 * Data item for one bubble: an X and Y position, a radius value that scales its size, and a fill
 * value matched against the brushes. Values are stored as given, with no range check, and any
 * value never set stays 0.
 */
public class ChartBubbleDataItem extends ChartDataItem {

	private double _xValue;
	private double _yValue;
	private double _fill;
	private double _radius;
	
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
	
	/**
	 * Set the data value used together with the Brushes property to determine the fill brush used for drawing the bubble.
	 * 
	 * @param fill the data value
	 */
	public void setFill(double fill) {
		_fill = fill;
	}
	
	/**
	 * Get the data value used together with the Brushes property for determining the fill brush used for drawing the bubble.
	 * 
	 * @return the data value
	 */
	public double getFill() {
		return _fill;
	}
	
	/**
	 * Sets the value used to scale the size of the bubble when drawing.
	 * 
	 * @param radius the data value
	 */
	public void setRadius(double radius) {
		_radius = radius;
	}
	
	/**
	 * Get the value used to scale the size of the bubble when drawing.
	 * 
	 * @return the data value
	 */
	public double getRadius() {
		return _radius;
	}
}
