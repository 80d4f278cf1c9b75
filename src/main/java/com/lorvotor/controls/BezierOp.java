/*
 * Parameter interval [start, end] of t awaiting subdivision.
 */
package com.lorvotor.controls;

class BezierOp
{
	public double start;
	public double end;
}
