/*
 * View for the numeric Y axis model, adding nothing to AxisView.
 */
package com.lorvotor.controls;

class NumericYAxisView extends AxisView
{
	public NumericYAxisView(NumericYAxisImplementation model)
	{
		super(model);
	}
}
