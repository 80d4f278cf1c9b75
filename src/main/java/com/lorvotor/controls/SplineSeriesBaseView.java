package com.lorvotor.controls;

class SplineSeriesBaseView extends AnchoredCategorySeriesView
{
	private SplineSeriesBaseImplementation _splineBaseModel;

	public SplineSeriesBaseView(SplineSeriesBaseImplementation model)
	{
		super(model);
		_splineBaseModel = model;
	}

	protected SplineSeriesBaseImplementation getSplineBaseModel()
	{
		return _splineBaseModel;
	}
}
