package com.lorvotor.controls;

/**
 * Draws a run of pixel points into a path as straight segments, leaving out the points the
 * resolution makes redundant. A point with NaN coordinates breaks the line: each unbroken run
 * becomes one figure.
 */
class PathRenderer
{
	public void render(Path path, List__1<Point> points, double resolution)
	{
		PathGeometry geometry = new PathGeometry();
		int start = 0;
		while (start < points.getCount())
		{
			while (start < points.getCount() && isUnknown(points.inner[start]))
			{
				start++;
			}
			int end = start;
			while (end < points.getCount() && !isUnknown(points.inner[end]))
			{
				end++;
			}
			if (end - start > 1)
			{
				geometry.getFigures().add(figure(points, start, end, resolution));
			}
			start = end;
		}
		path.setData(geometry);
	}

	private static boolean isUnknown(Point point)
	{
		return Double.isNaN(point.getX()) || Double.isNaN(point.getY());
	}

	private static PathFigure figure(final List__1<Point> points, final int start, int end, double resolution)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(points.inner[start]);
		IEnumerator__1<Integer> indexes = Flattener.flatten(end - start, new Func__2<Integer, Double>()
		{
			@Override
			public Double invoke(Integer i)
			{
				return points.inner[start + i].getX();
			}
		}, new Func__2<Integer, Double>()
		{
			@Override
			public Double invoke(Integer i)
			{
				return points.inner[start + i].getY();
			}
		}, resolution).getEnumerator();
		while (indexes.moveNext())
		{
			int index = indexes.getCurrent();
			if (index == 0)
			{
				continue;
			}
			LineSegment segment = new LineSegment();
			segment.setPoint(points.inner[start + index]);
			figure.getSegments().add(segment);
		}
		return figure;
	}
}
