package com.lorvotor.controls;

/**
 * Turns the buckets of a category frame into paths: a line through the bucket lows, a line
 * through the highs (when buckets span several items) and the band between the two. Unknown
 * values either break the lines (DONT_PLOT) or are bridged (LINEAR_INTERPOLATE). Lines are
 * thinned to the resolution and clipped by the clipper.
 */
class CategoryLineRasterizer
{
	private boolean _isSortingAxis;
	private PointList _flattenedLinePoints = new PointList();

	public boolean setIsSortingAxis(boolean value)
	{
		return _isSortingAxis = value;
	}

	/**
	 * The points of the low line as last drawn, after thinning.
	 */
	public PointList getFlattenedLinePoints()
	{
		return _flattenedLinePoints;
	}

	/**
	 * Fills polyline0 with the line through the lows, polyline1 with the line through the highs
	 * (empty when every bucket holds one item and the two lines are the same) and polygon01 with
	 * the band between them. With useHighLine false only the low line is drawn.
	 */
	public void rasterizePolylinePaths(Path polyline0, Path polygon01, Path polyline1, int bucketCount, List__1<float[]> buckets, boolean useHighLine, UnknownValuePlotting unknownValuePlotting, Clipper clipper, int bucketSize, double resolution)
	{
		List__1<List__1<Point>> lows = segments(buckets, bucketCount, 1, unknownValuePlotting);
		List__1<List__1<Point>> highs = segments(buckets, bucketCount, 2, unknownValuePlotting);
		_flattenedLinePoints.clear();
		PathGeometry lowGeometry = new PathGeometry();
		PathGeometry highGeometry = new PathGeometry();
		PathGeometry bandGeometry = new PathGeometry();
		for (int s = 0; s < lows.getCount(); s++)
		{
			List__1<Point> low = flatten(lows.inner[s], resolution);
			for (int i = 0; i < low.getCount(); i++)
			{
				_flattenedLinePoints.add(low.inner[i]);
			}
			addFigure(lowGeometry, clip(low, clipper), false);
			if (useHighLine && bucketSize > 1 && s < highs.getCount())
			{
				List__1<Point> high = flatten(highs.inner[s], resolution);
				addFigure(highGeometry, clip(high, clipper), false);
				List__1<Point> band = new List__1<Point>(new TypeInfo(Point.class));
				for (int i = 0; i < low.getCount(); i++)
				{
					band.add(low.inner[i]);
				}
				for (int i = high.getCount() - 1; i >= 0; i--)
				{
					band.add(high.inner[i]);
				}
				addFigure(bandGeometry, band, true);
			}
		}
		polyline0.setData(lowGeometry);
		polyline1.setData(highGeometry);
		polygon01.setData(bandGeometry);
	}

	/**
	 * Runs of bucket points (x, value at the slot), broken at unknown values unless they are to
	 * be bridged.
	 */
	private List__1<List__1<Point>> segments(List__1<float[]> buckets, int bucketCount, int slot, UnknownValuePlotting unknownValuePlotting)
	{
		List__1<List__1<Point>> runs = new List__1<List__1<Point>>(new TypeInfo(List__1.class));
		List__1<Point> run = null;
		for (int i = 0; i < Math.min(bucketCount, buckets.getCount()); i++)
		{
			float[] bucket = buckets.inner[i];
			if (Float.isNaN(bucket[0]) || Float.isNaN(bucket[slot]) || Float.isInfinite(bucket[slot]))
			{
				if (unknownValuePlotting == UnknownValuePlotting.DONT_PLOT)
				{
					run = null;
				}
				continue;
			}
			if (run == null)
			{
				run = new List__1<Point>(new TypeInfo(Point.class));
				runs.add(run);
			}
			run.add(new Point(bucket[0], bucket[slot]));
		}
		return runs;
	}

	private static List__1<Point> flatten(final List__1<Point> points, double resolution)
	{
		List__1<Integer> kept = new List__1<Integer>(new TypeInfo(Integer.class));
		Flattener.flatten(kept, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return points.inner[i].getX();
			}
		}, new Func__2<Integer, Double>()
		{
			public Double invoke(Integer i)
			{
				return points.inner[i].getY();
			}
		}, 0, points.getCount() - 1, resolution);
		List__1<Point> result = new List__1<Point>(new TypeInfo(Point.class));
		for (int i = 0; i < kept.getCount(); i++)
		{
			result.add(points.inner[kept.inner[i]]);
		}
		return result;
	}

	private static List__1<Point> clip(List__1<Point> points, Clipper clipper)
	{
		if (clipper == null)
		{
			return points;
		}
		List__1<Point> clipped = new List__1<Point>(new TypeInfo(Point.class));
		clipper.setTarget(clipped);
		for (int i = 0; i < points.getCount(); i++)
		{
			clipper.add(points.inner[i]);
		}
		clipper.setTarget(null);
		return clipped;
	}

	private static void addFigure(PathGeometry geometry, List__1<Point> points, boolean closed)
	{
		if (points.getCount() < 2)
		{
			return;
		}
		PathFigure figure = new PathFigure();
		figure.setStartPoint(points.inner[0]);
		PolyLineSegment segment = new PolyLineSegment();
		for (int i = 1; i < points.getCount(); i++)
		{
			segment.getPoints().add(points.inner[i]);
		}
		figure.getSegments().add(segment);
		figure.setIsClosed(closed);
		geometry.getFigures().add(figure);
	}
}
