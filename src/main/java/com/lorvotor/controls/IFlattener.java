package com.lorvotor.controls;

/**
 * Thins a polyline to the points that matter at a tolerance.
 */
interface IFlattener
{
	IList__1<Point> flatten(IList__1<Point> points, double epsilon);

	List__1<Point> fastFlatten(double[] x, double[] y, int count, double epsilon);
}
