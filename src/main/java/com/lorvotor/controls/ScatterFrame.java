package com.lorvotor.controls;

/**
 * One prepared state of a scatter series. Markers, line points and error bars are keyed by the
 * data item they show, so a transition moves each item's point from where it was to where it
 * goes; items that only the end frame has appear at their end position.
 */
class ScatterFrame extends Frame
{
	private Dictionary__2<Object, OwnedPoint> _markers = newPointDictionary();
	private List__1<Point> _trendLine = new List__1<Point>(new TypeInfo(Point.class));
	private Dictionary__2<Object, OwnedPoint> _horizontalErrorBars = newPointDictionary();
	private Dictionary__2<Object, OwnedPoint> _verticalErrorBars = newPointDictionary();
	private Dictionary__2<Object, double[]> _horizontalErrorBarWidths = newSizeDictionary();
	private Dictionary__2<Object, double[]> _verticalErrorBarHeights = newSizeDictionary();
	private Dictionary__2<Object, OwnedPoint> _cachedPoints = newPointDictionary();
	private Dictionary__2<Object, OwnedPoint> _linePoints = newPointDictionary();
	private List__1<Point> _points = new List__1<Point>(new TypeInfo(Point.class));

	private static Dictionary__2<Object, OwnedPoint> newPointDictionary()
	{
		return new Dictionary__2<Object, OwnedPoint>(new TypeInfo(Object.class), new TypeInfo(OwnedPoint.class));
	}

	private static Dictionary__2<Object, double[]> newSizeDictionary()
	{
		return new Dictionary__2<Object, double[]>(new TypeInfo(Object.class), new TypeInfo(double[].class));
	}

	/**
	 * The marker positions in pixels, by data item.
	 */
	public Dictionary__2<Object, OwnedPoint> getMarkers()
	{
		return _markers;
	}

	public List__1<Point> getTrendLine()
	{
		return _trendLine;
	}

	/**
	 * The centres of the error bars, by the data item of their marker.
	 */
	public Dictionary__2<Object, OwnedPoint> getHorizontalErrorBars()
	{
		return _horizontalErrorBars;
	}

	public Dictionary__2<Object, OwnedPoint> getVerticalErrorBars()
	{
		return _verticalErrorBars;
	}

	/**
	 * The pixel sizes of the error bars as {positive, negative}, by the data item of their marker.
	 */
	public Dictionary__2<Object, double[]> getHorizontalErrorBarWidths()
	{
		return _horizontalErrorBarWidths;
	}

	public Dictionary__2<Object, double[]> getVerticalErrorBarHeights()
	{
		return _verticalErrorBarHeights;
	}

	/**
	 * Every item's scaled position with its column values, by data item.
	 */
	public Dictionary__2<Object, OwnedPoint> setCachedPoints(Dictionary__2<Object, OwnedPoint> value)
	{
		_cachedPoints = value;
		return value;
	}
	public Dictionary__2<Object, OwnedPoint> getCachedPoints()
	{
		return _cachedPoints;
	}

	/**
	 * The points a line through the series passes, by data item.
	 */
	public Dictionary__2<Object, OwnedPoint> getLinePoints()
	{
		return _linePoints;
	}

	/**
	 * The points of the line in drawing order.
	 */
	public List__1<Point> getPoints()
	{
		return _points;
	}

	@Override
	public void interpolate(float progress, Frame previousFrame, Frame nextFrame)
	{
		ScatterFrame start = (ScatterFrame)previousFrame;
		ScatterFrame end = (ScatterFrame)nextFrame;
		interpolatePoints(_markers, progress, start._markers, end._markers);
		interpolatePoints(_horizontalErrorBars, progress, start._horizontalErrorBars, end._horizontalErrorBars);
		interpolatePoints(_verticalErrorBars, progress, start._verticalErrorBars, end._verticalErrorBars);
		interpolateSizes(_horizontalErrorBarWidths, progress, start._horizontalErrorBarWidths, end._horizontalErrorBarWidths);
		interpolateSizes(_verticalErrorBarHeights, progress, start._verticalErrorBarHeights, end._verticalErrorBarHeights);
		interpolatePoints(_linePoints, progress, start._linePoints, end._linePoints);
		Frame.interpolate(_trendLine, progress, start._trendLine, end._trendLine);
		Frame.interpolate(_points, progress, start._points, end._points);
		_cachedPoints = end._cachedPoints;
	}

	private static void interpolatePoints(Dictionary__2<Object, OwnedPoint> target, float progress, Dictionary__2<Object, OwnedPoint> start, Dictionary__2<Object, OwnedPoint> end)
	{
		target.clear();
		double q = 1.0 - progress;
		IEnumerator__1<Object> keys = end.getKeys().getEnumerator();
		while (keys.moveNext())
		{
			Object key = keys.getCurrent();
			OwnedPoint to = end.getItem(key);
			OwnedPoint from = start.containsKey(key) ? start.getItem(key) : to;
			OwnedPoint point = new OwnedPoint();
			point.setOwnerItem(to.getOwnerItem());
			point.setColumnValues(to.getColumnValues());
			point.setPoint(new Point(from.getPoint().getX() * q + to.getPoint().getX() * progress, from.getPoint().getY() * q + to.getPoint().getY() * progress));
			target.add(key, point);
		}
	}

	private static void interpolateSizes(Dictionary__2<Object, double[]> target, float progress, Dictionary__2<Object, double[]> start, Dictionary__2<Object, double[]> end)
	{
		target.clear();
		double q = 1.0 - progress;
		IEnumerator__1<Object> keys = end.getKeys().getEnumerator();
		while (keys.moveNext())
		{
			Object key = keys.getCurrent();
			double[] to = end.getItem(key);
			double[] from = start.containsKey(key) ? start.getItem(key) : to;
			target.add(key, new double[] { from[0] * q + to[0] * progress, from[1] * q + to[1] * progress });
		}
	}
}
