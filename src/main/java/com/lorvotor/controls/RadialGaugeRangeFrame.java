package com.lorvotor.controls;

/**
 * One coloured band of a radial gauge's scale, ready to draw. Angles are in radians with
 * endAngle not below startAngle; extents are fractions of the gauge radius and may change along
 * the band, from their start value at startAngle to their end value at endAngle.
 */
class RadialGaugeRangeFrame
{
	public double startAngle;
	public double endAngle;
	public Brush brush;
	public Brush outline;
	public double strokeThickness;
	public double startInnerExtent;
	public double endInnerExtent;
	public double startOuterExtent;
	public double endOuterExtent;

	/**
	 * One closed figure: along the outer edge from startAngle to endAngle, then back along the
	 * inner edge.
	 */
	public PathGeometry getPathGeometry(double radius, double centerX, double centerY)
	{
		PathGeometry geometry = new PathGeometry();
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(centerX + Math.cos(this.startAngle) * radius * this.startOuterExtent, centerY + Math.sin(this.startAngle) * radius * this.startOuterExtent));
		this.addEdge(figure, radius, centerX, centerY, this.startAngle, this.endAngle, this.startOuterExtent, this.endOuterExtent, SweepDirection.CLOCKWISE);

		LineSegment line = new LineSegment();
		line.setPoint(new Point(centerX + Math.cos(this.endAngle) * radius * this.endInnerExtent, centerY + Math.sin(this.endAngle) * radius * this.endInnerExtent));
		figure.getSegments().add(line);

		this.addEdge(figure, radius, centerX, centerY, this.endAngle, this.startAngle, this.endInnerExtent, this.startInnerExtent, SweepDirection.COUNTERCLOCKWISE);
		figure.setIsClosed(true);
		geometry.getFigures().add(figure);
		return geometry;
	}

	/**
	 * A constant extent gives two arcs, each at most half a turn, so a band of a full turn still
	 * draws. A changing extent is traced as a polyline with a point about every degree.
	 */
	private void addEdge(PathFigure figure, double radius, double centerX, double centerY, double fromAngle, double toAngle, double fromExtent, double toExtent, SweepDirection direction)
	{
		if (fromExtent == toExtent)
		{
			double middleAngle = (fromAngle + toAngle) / 2.0;
			double r = radius * fromExtent;

			ArcSegment first = new ArcSegment();
			first.setPoint(new Point(centerX + Math.cos(middleAngle) * r, centerY + Math.sin(middleAngle) * r));
			first.setIsLargeArc(false);
			first.setSweepDirection(direction);
			first.setSize(new Size(r, r));
			figure.getSegments().add(first);

			ArcSegment second = new ArcSegment();
			second.setPoint(new Point(centerX + Math.cos(toAngle) * r, centerY + Math.sin(toAngle) * r));
			second.setIsLargeArc(false);
			second.setSweepDirection(direction);
			second.setSize(new Size(r, r));
			figure.getSegments().add(second);
			return;
		}

		int steps = Math.max(2, (int)Math.ceil(Math.abs(toAngle - fromAngle) * 180.0 / Math.PI));
		PolyLineSegment poly = new PolyLineSegment();
		for (int i = 1; i <= steps; i++)
		{
			double progress = i / (double)steps;
			double angle = fromAngle + (toAngle - fromAngle) * progress;
			double r = radius * (fromExtent + (toExtent - fromExtent) * progress);
			poly.getPoints().add(new Point(centerX + Math.cos(angle) * r, centerY + Math.sin(angle) * r));
		}
		figure.getSegments().add(poly);
	}

	/**
	 * Blends every number linearly and the brushes in RGB: progress 0 gives start and 1 gives end.
	 */
	public void interpolate(double progress, RadialGaugeRangeFrame start, RadialGaugeRangeFrame end)
	{
		this.startAngle = start.startAngle + (end.startAngle - start.startAngle) * progress;
		this.endAngle = start.endAngle + (end.endAngle - start.endAngle) * progress;
		this.brush = BrushUtil.getInterpolation(start.brush, progress, end.brush, InterpolationMode.RGB);
		this.outline = BrushUtil.getInterpolation(start.outline, progress, end.outline, InterpolationMode.RGB);
		this.strokeThickness = start.strokeThickness + (end.strokeThickness - start.strokeThickness) * progress;
		this.startInnerExtent = start.startInnerExtent + (end.startInnerExtent - start.startInnerExtent) * progress;
		this.endInnerExtent = start.endInnerExtent + (end.endInnerExtent - start.endInnerExtent) * progress;
		this.startOuterExtent = start.startOuterExtent + (end.startOuterExtent - start.startOuterExtent) * progress;
		this.endOuterExtent = start.endOuterExtent + (end.endOuterExtent - start.endOuterExtent) * progress;
	}
}
