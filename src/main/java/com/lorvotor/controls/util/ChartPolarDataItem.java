package com.lorvotor.controls.util;

/**
 * Holds an angle and a radius as plain numbers. No unit or range is enforced, and both default to
 * 0.
 */
public class ChartPolarDataItem extends ChartDataItem {

	private double _angle;
	private double _radius;
	
	/**
	 * Set the angle data value.
	 * 
	 * @param angle the angle numeric value
	 */
	public void setAngle(double angle) {
		_angle = angle;
	}
	
	/**
	 * Get the angle data value.
	 * 
	 * @return the angle numeric value
	 */
	public double getAngle() {
		return _angle;
	}
	
	/**
	 * Set the radius data value.
	 * 
	 * @param radius the radius numeric value
	 */
	public void setRadius(double radius) {
		_radius = radius;
	}
	
	/**
	 * Get the radius data value.
	 * 
	 * @return the radius numeric value
	 */
	public double getRadius() {
		return _radius;
	}
}
