package com.lorvotor.controls;

// Source data divided into a 2D point and its value.
class TriangulationSourcePointRecord
{
	public double pointX;
	public double pointY;
	/**
	 * The value is a float, so double source values lose precision when stored here.
	 */
	public float value;
}
