package com.lorvotor.controls;

/**
 * View of an annotation layer.
 */
class AnnotationLayerView extends SeriesView
{
	public AnnotationLayerView(AnnotationLayerImplementation model)
	{
		super(model);
	}

	/**
	 * Releases what the view shows outside the chart's surface; the layer left its chart.
	 */
	public void destroy()
	{
		makeDirty();
	}
}
