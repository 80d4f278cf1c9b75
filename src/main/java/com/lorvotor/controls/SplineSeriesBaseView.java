/*
 * View of a spline series; it only hands its model to the anchored category view.
 */
package com.lorvotor.controls;

class SplineSeriesBaseView extends AnchoredCategorySeriesView
{
	public SplineSeriesBaseView(SplineSeriesBaseImplementation model)
	{
		super(model);
	}
}
