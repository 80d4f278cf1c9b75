/*
 * Sampled curve position with its t and its emission-order index.
 */
package com.lorvotor.controls;

class BezierPoint
{
	public Point point;
	public double tValue;
	public int index;
}
