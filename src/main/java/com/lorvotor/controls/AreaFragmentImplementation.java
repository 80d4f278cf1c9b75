/*
 * Draws a stacked area layer. The layer's buckets are rasterized into the flattened line, that
 * line is copied and closed into a polygon, and the polygon is handed to the view's polygon shape
 * as one closed path figure. The view is a LineFragmentView, whose polylines and polygon
 * renderFrame fills, and clearRendering also clears its line.
 */
package com.lorvotor.controls;

/**
 * An area layer of a stacked area series: the line through the layer's stacked values, filled
 * down to the layer below it (or the zero line for the first layer).
 */
class AreaFragmentImplementation extends FragmentBaseImplementation
{
	public AreaFragmentImplementation()
	{
		setDefaultStyleKey(AreaFragmentImplementation.class);
	}

	@Override
	protected SeriesView createView()
	{
		return new LineFragmentView(this);
	}

	@Override
	public CategoryMode preferredCategoryMode(CategoryAxisBaseImplementation axis)
	{
		return CategoryMode.MODE0;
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
		getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(getXAxis(), ISortingAxis.class) != null);
		// Unknown values are interpolated linearly, and the clipper is given the last bucket
		// index, which is the count minus one.
		getLineRasterizer().rasterizePolylinePaths(lineView.polyline0, lineView.polygon01, lineView.polyline1, frame.buckets.getCount(), frame.buckets, false, UnknownValuePlotting.LINEAR_INTERPOLATE, getLineClipper(frame.buckets, frame.buckets.getCount() - 1, view.getViewport(), view.getWindowRect()), view.getBucketCalculator().bucketSize, getResolution());
		PointCollection polygon = new PointCollection();
		for (int i = 0; i < getLineRasterizer().getFlattenedLinePoints().getCount(); i++)
		{
			polygon.add(getLineRasterizer().getFlattenedLinePoints().inner[i]);
		}
		// The flattened points go into a separate collection first, so terminatePolygon works on
		// that copy and leaves the rasterizer's own list untouched.
		terminatePolygon(polygon, frame.buckets, view);
		PathGeometry area = new PathGeometry();
		// Fewer than three points cannot enclose an area, so the geometry keeps no figures and the
		// polygon draws nothing.
		if (polygon.getCount() > 2)
		{
			PathFigure figure = new PathFigure();
			figure.setStartPoint(polygon.inner[0]);
			PolyLineSegment segment = new PolyLineSegment();
			for (int i = 1; i < polygon.getCount(); i++)
			{
				segment.getPoints().add(polygon.inner[i]);
			}
			figure.getSegments().add(segment);
			figure.setIsClosed(true);
			area.getFigures().add(figure);
		}
		lineView.polygon01.setData(area);
		view.makeDirty();
	}
}
