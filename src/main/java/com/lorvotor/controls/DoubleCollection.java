/*
 * A list of boxed doubles with its Double element type already supplied.
 */
package com.lorvotor.controls;

class DoubleCollection extends List__1<Double>
{
	public DoubleCollection()
	{
		super(new TypeInfo(Double.class));
	}
}
