package com.lorvotor.controls;

/**
 * The polar plane of a radial or polar series: window coordinates (0 to 1) laid over the largest
 * square centred in the viewport, with the pole at (0.5, 0.5). Angles are in radians, clockwise
 * from the right; radii are in window units, so 0.5 reaches the edge of the square.
 */
class RadialAxes
{
	/**
	 * The largest square centred in the viewport.
	 */
	public static Rect getSquareViewport(Rect viewport)
	{
		if (viewport.getIsEmpty())
		{
			return viewport;
		}
		double side = Math.min(viewport._width, viewport._height);
		return new Rect(viewport._left + (viewport._width - side) / 2.0, viewport._top + (viewport._height - side) / 2.0, side, side);
	}

	/**
	 * The pixel x of the point at the angle and radius.
	 */
	public double getXValue(double angle, double radius, Rect windowRect, Rect viewport)
	{
		return ViewportUtils.transformXToViewport(0.5 + Math.cos(angle) * radius, windowRect, getSquareViewport(viewport));
	}

	public double getYValue(double angle, double radius, Rect windowRect, Rect viewport)
	{
		return ViewportUtils.transformYToViewport(0.5 + Math.sin(angle) * radius, windowRect, getSquareViewport(viewport));
	}

	/**
	 * The angle, from 0 up to 2 pi, of a window point seen from the pole.
	 */
	public double getAngleTo(Point windowPoint)
	{
		double angle = Math.atan2(windowPoint.getY() - 0.5, windowPoint.getX() - 0.5);
		return angle < 0 ? angle + 2.0 * Math.PI : angle;
	}

	/**
	 * A circle about (centerX, centerY), drawn in the given direction (the opposite direction
	 * cuts a hole in a fill of the same path).
	 */
	public static PathFigure circle(double centerX, double centerY, double radius, SweepDirection direction)
	{
		PathFigure figure = new PathFigure();
		figure.setIsClosed(true);
		figure.setStartPoint(new Point(centerX + radius, centerY));
		figure.getSegments().add(arc(new Point(centerX - radius, centerY), radius, false, direction));
		figure.getSegments().add(arc(new Point(centerX + radius, centerY), radius, false, direction));
		return figure;
	}

	/**
	 * The part of the ring between the two radii that lies between the two angles, swept
	 * clockwise from the first.
	 */
	public static PathFigure sector(double centerX, double centerY, double innerRadius, double outerRadius, double startAngle, double endAngle)
	{
		boolean large = Math.abs(endAngle - startAngle) > Math.PI;
		PathFigure figure = new PathFigure();
		figure.setIsClosed(true);
		figure.setStartPoint(new Point(centerX + Math.cos(startAngle) * innerRadius, centerY + Math.sin(startAngle) * innerRadius));
		LineSegment out = new LineSegment();
		out.setPoint(new Point(centerX + Math.cos(startAngle) * outerRadius, centerY + Math.sin(startAngle) * outerRadius));
		figure.getSegments().add(out);
		figure.getSegments().add(arc(new Point(centerX + Math.cos(endAngle) * outerRadius, centerY + Math.sin(endAngle) * outerRadius), outerRadius, large, SweepDirection.CLOCKWISE));
		LineSegment in = new LineSegment();
		in.setPoint(new Point(centerX + Math.cos(endAngle) * innerRadius, centerY + Math.sin(endAngle) * innerRadius));
		figure.getSegments().add(in);
		if (innerRadius > 0)
		{
			figure.getSegments().add(arc(new Point(centerX + Math.cos(startAngle) * innerRadius, centerY + Math.sin(startAngle) * innerRadius), innerRadius, large, SweepDirection.COUNTERCLOCKWISE));
		}
		return figure;
	}

	private static ArcSegment arc(Point end, double radius, boolean large, SweepDirection direction)
	{
		ArcSegment segment = new ArcSegment();
		segment.setPoint(end);
		segment.setSize(new Size(radius, radius));
		segment.setIsLargeArc(large);
		segment.setSweepDirection(direction);
		return segment;
	}
}
