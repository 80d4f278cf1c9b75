package com.lorvotor.controls;

class NumericYAxisView extends AxisView
{
	private NumericYAxisImplementation _yModel;

	public NumericYAxisView(NumericYAxisImplementation model)
	{
		super(model);
		_yModel = model;
	}

	protected NumericYAxisImplementation getYModel()
	{
		return _yModel;
	}
}
