/*
 * Draws one spline layer of a stacked series as a line: the base class smooths the frame's buckets
 * through the stacked values, then renderFrame rasterizes them into the LineFragmentView's
 * polylines and polygon and marks the view dirty. clearRendering also empties that line.
 */
package com.lorvotor.controls;

/**
 * A spline layer of a stacked spline series: the curve through the layer's stacked values.
 */
class SplineFragmentImplementation extends SplineFragmentBaseImplementation
{
	public SplineFragmentImplementation()
	{
		setDefaultStyleKey(SplineFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new LineFragmentView(this);
	}

	@Override
	public void clearRendering(boolean removeVisuals, SeriesView view)
	{
		super.clearRendering(removeVisuals, view);
		((LineFragmentView)view).clearLine();
	}

	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		LineFragmentView lineView = (LineFragmentView)view;
		getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(fetchXAxis(), ISortingAxis.class) != null);
		// The clipper gets the last bucket index, count minus one, while the rasterizer gets the
		// count itself; unknown values are not plotted.
		getLineRasterizer().rasterizePolylinePaths(lineView.polyline0, lineView.polygon01, lineView.polyline1, frame.buckets.getCount(), frame.buckets, false, UnknownValuePlotting.DONT_PLOT, getLineClipper(frame.buckets, frame.buckets.getCount() - 1, view.getViewport(), view.getWindowRect()), view.getBucketCalculator().bucketSize, getResolution());
		view.makeDirty();
	}
}
