/*
 * Captures a path for visual data export: the constructor turns the path's geometry into figures
 * of its own with fresh segments and points, getPoints flattens them into point lists,
 * scaleByViewport rewrites them in place, and serializeData writes them as text. Because the
 * figures are copies, scaling changes only this export and leaves the path's own geometry as it
 * was.
 */
package com.lorvotor.controls;

/**
 * A path's geometry as figures. A rectangle geometry becomes a closed figure of four corners and
 * a line geometry an open figure of two points; a geometry group contributes its children's
 * figures in order.
 */
class PathVisualData extends PrimitiveVisualData
{
	/**
	 * Owned copies of the path's figures; every later method reads or changes only these.
	 */
	private List__1<PathFigure> _figures = new List__1<PathFigure>(new TypeInfo(PathFigure.class));

	public PathVisualData(String name, Path path)
	{
		super(name, path);
		// Runs after the field initialiser, so _figures already exists; a null geometry, or one of
		// any other kind, matches no branch and adds no figures.
		addGeometry(path.getData());
	}

	private void addGeometry(Geometry geometry)
	{
		// Each figure is deep-copied, so later in-place scaling cannot reach the source geometry.
		if (geometry instanceof PathGeometry)
		{
			List__1<PathFigure> figures = ((PathGeometry)geometry).getFigures();
			for (int i = 0; i < figures.getCount(); i++)
			{
				_figures.add(copyFigure(figures.inner[i]));
			}
		}
		else if (geometry instanceof GeometryGroup)
		{
			// The recursion flattens groups nested at any depth into the one figure list.
			GeometryCollection children = ((GeometryGroup)geometry).getChildren();
			for (int i = 0; i < children.getCount(); i++)
			{
				addGeometry(children.inner[i]);
			}
		}
		else if (geometry instanceof RectangleGeometry)
		{
			// A rect with left 0, top 0, right 10 and bottom 5 gives start (0, 0) and lines to
			// (10, 0), (10, 5) and (0, 5); no fourth segment back to the start is added, and the
			// figure is marked closed instead.
			Rect rect = ((RectangleGeometry)geometry).getRect();
			PathFigure figure = new PathFigure();
			figure.setStartPoint(new Point(rect._left, rect._top));
			figure.getSegments().add(lineTo(rect._right, rect._top));
			figure.getSegments().add(lineTo(rect._right, rect._bottom));
			figure.getSegments().add(lineTo(rect._left, rect._bottom));
			figure.setIsClosed(true);
			_figures.add(figure);
		}
		else if (geometry instanceof LineGeometry)
		{
			LineGeometry line = (LineGeometry)geometry;
			PathFigure figure = new PathFigure();
			// The start is copied and the end becomes a new point through lineTo, so the line
			// geometry's own points are never scaled.
			figure.setStartPoint(copyPoint(line.getStartPoint()));
			figure.getSegments().add(lineTo(line.getEndPoint().getX(), line.getEndPoint().getY()));
			_figures.add(figure);
		}
	}

	/**
	 * Makes a line segment to a fresh point, so no point object is shared with the source.
	 */
	private static LineSegment lineTo(double x, double y)
	{
		LineSegment segment = new LineSegment();
		segment.setPoint(new Point(x, y));
		return segment;
	}

	private static Point copyPoint(Point point)
	{
		return new Point(point.getX(), point.getY());
	}

	/**
	 * Deep copy of the start point, the closed flag and each segment of the four handled kinds,
	 * each with new points and sizes; segments of any other kind are dropped.
	 */
	private static PathFigure copyFigure(PathFigure figure)
	{
		PathFigure result = new PathFigure();
		result.setStartPoint(copyPoint(figure.getStartPoint()));
		result.setIsClosed(figure.getIsClosed());
		List__1<PathSegment> segments = figure.getSegments();
		for (int i = 0; i < segments.getCount(); i++)
		{
			PathSegment segment = segments.inner[i];
			if (segment instanceof LineSegment)
			{
				result.getSegments().add(lineTo(((LineSegment)segment).getPoint().getX(), ((LineSegment)segment).getPoint().getY()));
			}
			else if (segment instanceof PolyLineSegment)
			{
				PolyLineSegment polyLine = new PolyLineSegment();
				PointCollection points = copyPoints(((PolyLineSegment)segment).getPoints());
				for (int j = 0; j < points.getCount(); j++)
				{
					polyLine.getPoints().add(points.inner[j]);
				}
				result.getSegments().add(polyLine);
			}
			else if (segment instanceof ArcSegment)
			{
				ArcSegment arc = (ArcSegment)segment;
				ArcSegment arcCopy = new ArcSegment();
				arcCopy.setPoint(copyPoint(arc.getPoint()));
				arcCopy.setSize(new Size(arc.getSize().getWidth(), arc.getSize().getHeight()));
				arcCopy.setIsLargeArc(arc.getIsLargeArc());
				arcCopy.setSweepDirection(arc.getSweepDirection());
				result.getSegments().add(arcCopy);
			}
			else if (segment instanceof BezierSegment)
			{
				BezierSegment bezier = (BezierSegment)segment;
				BezierSegment bezierCopy = new BezierSegment();
				bezierCopy.setPoint1(copyPoint(bezier.getPoint1()));
				bezierCopy.setPoint2(copyPoint(bezier.getPoint2()));
				bezierCopy.setPoint3(copyPoint(bezier.getPoint3()));
				result.getSegments().add(bezierCopy);
			}
		}
		return result;
	}

	@Override
	protected String getType()
	{
		// Type tag for this primitive in the exported data.
		return "Path";
	}

	/**
	 * One list per figure: its start point, then the end point of each segment (every point of a
	 * poly line segment).
	 */
	public List__1<List__1<Point>> getPoints(GetPointsSettings settings)
	{
		// The lists hold the stored point objects themselves rather than copies.
		List__1<List__1<Point>> result = new List__1<List__1<Point>>(new TypeInfo(List__1.class));
		for (int i = 0; i < _figures.getCount(); i++)
		{
			PathFigure figure = _figures.inner[i];
			List__1<Point> points = new List__1<Point>(new TypeInfo(Point.class));
			// A closed figure's list does not repeat its start point at the end, so a rectangle
			// gives four points.
			points.add(figure.getStartPoint());
			List__1<PathSegment> segments = figure.getSegments();
			for (int j = 0; j < segments.getCount(); j++)
			{
				PathSegment segment = segments.inner[j];
				if (segment instanceof LineSegment)
				{
					points.add(((LineSegment)segment).getPoint());
				}
				else if (segment instanceof PolyLineSegment)
				{
					PointCollection polyPoints = ((PolyLineSegment)segment).getPoints();
					for (int k = 0; k < polyPoints.getCount(); k++)
					{
						points.add(polyPoints.inner[k]);
					}
				}
				else if (segment instanceof ArcSegment)
				{
					// An arc contributes only its end point; the curve in between is not sampled.
					points.add(((ArcSegment)segment).getPoint());
				}
				else if (segment instanceof BezierSegment)
				{
					// A bezier contributes only its end point, point3; its two control points are
					// left out.
					points.add(((BezierSegment)segment).getPoint3());
				}
			}
			result.add(points);
		}
		return result;
	}

	/**
	 * Scales in place, so a second call would scale values that are already scaled.
	 */
	@Override
	public void scaleByViewport(Rect viewport)
	{
		for (int i = 0; i < _figures.getCount(); i++)
		{
			PathFigure figure = _figures.inner[i];
			figure.setStartPoint(scalePoint(figure.getStartPoint(), viewport));
			List__1<PathSegment> segments = figure.getSegments();
			for (int j = 0; j < segments.getCount(); j++)
			{
				PathSegment segment = segments.inner[j];
				if (segment instanceof LineSegment)
				{
					LineSegment line = (LineSegment)segment;
					line.setPoint(scalePoint(line.getPoint(), viewport));
				}
				else if (segment instanceof PolyLineSegment)
				{
					scalePoints(((PolyLineSegment)segment).getPoints(), viewport);
				}
				else if (segment instanceof ArcSegment)
				{
					ArcSegment arc = (ArcSegment)segment;
					arc.setPoint(scalePoint(arc.getPoint(), viewport));
					// Arc radii are only divided, with no offset: a 40 by 20 size in a 200 by 100
					// viewport becomes 0.2 by 0.2.
					arc.setSize(new Size(arc.getSize().getWidth() / viewport._width, arc.getSize().getHeight() / viewport._height));
				}
				else if (segment instanceof BezierSegment)
				{
					BezierSegment bezier = (BezierSegment)segment;
					bezier.setPoint1(scalePoint(bezier.getPoint1(), viewport));
					bezier.setPoint2(scalePoint(bezier.getPoint2(), viewport));
					bezier.setPoint3(scalePoint(bezier.getPoint3(), viewport));
				}
			}
		}
	}

	/**
	 * Writes the figures as an array of objects with startPoint, isClosed and a segments array,
	 * each segment tagged by its type; the line ends with a comma and a newline, ready for the
	 * next field.
	 */
	@Override
	protected void serializeData(IGStringBuilder sb)
	{
		sb.append("data: [");
		for (int i = 0; i < _figures.getCount(); i++)
		{
			// The separator goes before every figure but the first, so no comma is left trailing
			// inside the array.
			if (i != 0)
			{
				sb.append(", ");
			}
			PathFigure figure = _figures.inner[i];
			sb.append("{ startPoint: " + serializePoint(figure.getStartPoint()) + ", ");
			sb.append("isClosed: " + (figure.getIsClosed() ? "true" : "false") + ", ");
			sb.append("segments: [");
			List__1<PathSegment> segments = figure.getSegments();
			for (int j = 0; j < segments.getCount(); j++)
			{
				if (j != 0)
				{
					sb.append(", ");
				}
				sb.append(serializeSegment(segments.inner[j]));
			}
			sb.append("] }");
		}
		sb.appendLine("], ");
	}

	/**
	 * The last case casts to BezierSegment; the figures only ever hold the four kinds copyFigure
	 * keeps or the line segments made here, so anything reaching that cast is a bezier.
	 */
	private static String serializeSegment(PathSegment segment)
	{
		if (segment instanceof LineSegment)
		{
			return "{ type: \"Line\", point: " + serializePoint(((LineSegment)segment).getPoint()) + " }";
		}
		if (segment instanceof PolyLineSegment)
		{
			return "{ type: \"PolyLine\", points: " + serializePoints(((PolyLineSegment)segment).getPoints()) + " }";
		}
		if (segment instanceof ArcSegment)
		{
			ArcSegment arc = (ArcSegment)segment;
			// StringHelper.add joins the text and numbers of the size object; the sweep direction
			// is written as isCounterClockwise, which is true only for COUNTERCLOCKWISE.
			return "{ type: \"Arc\", point: " + serializePoint(arc.getPoint())
				+ StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(", size: { width: ", arc.getSize().getWidth()), ", height: "), arc.getSize().getHeight()), " }")
				+ ", isLargeArc: " + (arc.getIsLargeArc() ? "true" : "false")
				+ ", isCounterClockwise: " + (arc.getSweepDirection() == SweepDirection.COUNTERCLOCKWISE ? "true" : "false") + " }";
		}
		BezierSegment bezier = (BezierSegment)segment;
		return "{ type: \"Bezier\", point1: " + serializePoint(bezier.getPoint1()) + ", point2: " + serializePoint(bezier.getPoint2())
			+ ", point3: " + serializePoint(bezier.getPoint3()) + " }";
	}
}
