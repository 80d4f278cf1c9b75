/*
 * Draws one layer of a stacked spline area. prepareBucketHighs writes each bucket's stack base, in
 * pixels, into slot 2 of the frame's buckets. renderFrame first rasterizes the line paths through
 * the line rasterizer. It then builds a closed polygon that runs forward along the tops (slot 0 as
 * x, slot 1 as y) and back along the bases (slot 2). This polygon becomes polygon01's data, so
 * renderFrame depends on slot 2 having been filled for the same frame.
 */
package com.lorvotor.controls;

/**
 * A layer of a stacked spline area series: the curve through the layer's stacked values, filled
 * down to where its part of the stack starts.
 */
class SplineAreaFragmentImplementation extends SplineFragmentBaseImplementation
{
	public SplineAreaFragmentImplementation()
	{
		setDefaultStyleKey(SplineAreaFragmentImplementation.class);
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

	/**
	 * Each bucket gets the pixel base of the layer in its high slot, so the base is smoothed with
	 * the top.
	 */
	@Override
	protected void prepareBucketHighs(CategoryFrame frame, CategorySeriesView view)
	{
		NumericAxisBaseImplementation valueAxis = Caster.dynamicCast(fetchYAxis(), NumericAxisBaseImplementation.class);
		IFastItemColumn__1<Double> values = getValueColumn();
		if (valueAxis == null || values == null)
		{
			return;
		}
		// The scaler uses the view's window, viewport and the axis's inversion, so the scaled
		// bases land in the same pixel space as the tops.
		ScalerParamsImplementation sp = new ScalerParamsImplementation(view.getWindowRect(), view.getViewport(), valueAxis.getIsInverted(), getEffectiveViewport(view));
		// The first bucket is clamped to 0 and the bucket size to at least 1, so indexes are never
		// negative and they advance on every step.
		int first = Math.max(0, view.getBucketCalculator().firstBucket);
		int bucketSize = Math.max(1, view.getBucketCalculator().bucketSize);
		for (int i = 0; i < frame.buckets.getCount(); i++)
		{
			// Bucket i reads the item at (first + i) * bucketSize: with first 3, size 4 and i 2,
			// that is item 20.
			int index = (first + i) * bucketSize;
			// The loop stops once the index runs past the column, so any later buckets keep
			// whatever slot 2 held before.
			if (index >= values.getCount())
			{
				break;
			}
			double value = values.getItem(index);
			// A NaN value is treated as 0 when the stack base is asked for.
			frame.buckets.inner[i][2] = (float)valueAxis.getScaledValue(getStackBase(index, Double.isNaN(value) ? 0 : value), sp);
		}
	}

	@Override
	public void renderFrame(CategoryFrame frame, CategorySeriesView view)
	{
		super.renderFrame(frame, view);
		LineFragmentView lineView = (LineFragmentView)view;
		getLineRasterizer().rasterizePolylinePaths(lineView.polyline0, lineView.polygon01, lineView.polyline1, frame.buckets.getCount(), frame.buckets, false, UnknownValuePlotting.DONT_PLOT, getLineClipper(frame.buckets, frame.buckets.getCount() - 1, view.getViewport(), view.getWindowRect()), view.getBucketCalculator().bucketSize, getResolution());
		PathGeometry area = new PathGeometry();
		// With fewer than two buckets the area geometry stays empty, and setting it below clears
		// any earlier fill.
		if (frame.buckets.getCount() > 1)
		{
			PathFigure figure = new PathFigure();
			figure.setStartPoint(new Point(frame.buckets.inner[0][0], frame.buckets.inner[0][1]));
			PolyLineSegment segment = new PolyLineSegment();
			for (int i = 1; i < frame.buckets.getCount(); i++)
			{
				segment.getPoints().add(new Point(frame.buckets.inner[i][0], frame.buckets.inner[i][1]));
			}
			// Walking back from the last bucket closes the shape along the base: with 3 buckets
			// the points are top1, top2, base2, base1, base0, and the figure then closes to top0.
			for (int i = frame.buckets.getCount() - 1; i >= 0; i--)
			{
				segment.getPoints().add(new Point(frame.buckets.inner[i][0], frame.buckets.inner[i][2]));
			}
			figure.getSegments().add(segment);
			figure.setIsClosed(true);
			area.getFigures().add(figure);
		}
		lineView.polygon01.setData(area);
		// Marks the view dirty so it redraws with the new geometry.
		view.makeDirty();
	}
}
