package com.lorvotor.controls;

/**
 * View of a polar series drawn as a line through its points.
 */
abstract class PolarLineSeriesBaseView extends PolarBaseView
{
	public PolarLineSeriesBaseView(PolarLineSeriesBaseImplementation model)
	{
		super(model);
	}
}
