package com.lorvotor.controls;

/**
 * Numeric helpers for drawing curves.
 */
class Numeric
{
	/**
	 * A smooth curve through count points, as Bezier figures: each piece leaves a point along the
	 * direction from its previous to its next point, scaled by 1 - stiffness (stiffness 1 gives
	 * straight lines). A point with NaN or infinite coordinates breaks the curve; each unbroken
	 * run of at least two points becomes one figure.
	 */
	public static List__1<PathFigure> spline2D(int count, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double stiffness)
	{
		List__1<PathFigure> figures = new List__1<PathFigure>(new TypeInfo(PathFigure.class));
		int start = 0;
		while (start < count)
		{
			while (start < count && !isValid(x.invoke(start), y.invoke(start)))
			{
				start++;
			}
			int end = start;
			while (end + 1 < count && isValid(x.invoke(end + 1), y.invoke(end + 1)))
			{
				end++;
			}
			if (end > start)
			{
				figures.add(spline(start, end, x, y, 1.0 - stiffness));
			}
			start = end + 1;
		}
		return figures;
	}

	private static boolean isValid(double x, double y)
	{
		return !Double.isNaN(x) && !Double.isNaN(y) && !Double.isInfinite(x) && !Double.isInfinite(y);
	}

	private static PathFigure spline(int first, int last, Func__2<Integer, Double> x, Func__2<Integer, Double> y, double tension)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(x.invoke(first), y.invoke(first)));
		for (int i = first; i < last; i++)
		{
			double x0 = x.invoke(i);
			double y0 = y.invoke(i);
			double x1 = x.invoke(i + 1);
			double y1 = y.invoke(i + 1);
			double tx0 = (x.invoke(Math.min(i + 1, last)) - x.invoke(Math.max(i - 1, first))) * tension / (i == first ? 1.0 : 2.0);
			double ty0 = (y.invoke(Math.min(i + 1, last)) - y.invoke(Math.max(i - 1, first))) * tension / (i == first ? 1.0 : 2.0);
			double tx1 = (x.invoke(Math.min(i + 2, last)) - x.invoke(i)) * tension / (i + 1 == last ? 1.0 : 2.0);
			double ty1 = (y.invoke(Math.min(i + 2, last)) - y.invoke(i)) * tension / (i + 1 == last ? 1.0 : 2.0);
			BezierSegment segment = new BezierSegment();
			segment.setPoint1(new Point(x0 + tx0 / 3.0, y0 + ty0 / 3.0));
			segment.setPoint2(new Point(x1 - tx1 / 3.0, y1 - ty1 / 3.0));
			segment.setPoint3(new Point(x1, y1));
			figure.getSegments().add(segment);
		}
		return figure;
	}
}
