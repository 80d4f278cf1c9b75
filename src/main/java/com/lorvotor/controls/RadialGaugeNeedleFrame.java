package com.lorvotor.controls;

/**
 * Holds the drawable state of a radial gauge's needle and pivot cap for one animation frame. The
 * needle angle is in radians. The outline points, extents, widths and cap radii are fractions of
 * the gauge radius, with the needle lying along the positive x axis from the pivot; the geometry
 * getters scale them and move them to the gauge centre, and the caller rotates the result.
 */
class RadialGaugeNeedleFrame
{
	public RadialGaugeNeedleFrame()
	{
		this._needlePoints = new List__1<Point>(new TypeInfo(Point.class));
	}

	private List__1<Point> _needlePoints;
	public List__1<Point> getNeedlePoints()
	{
		return this._needlePoints;
	}

	private double _needleAngle;
	public double setNeedleAngle(double value)
	{
		this._needleAngle = value;
		return value;
	}

	public double getNeedleAngle()
	{
		return this._needleAngle;
	}

	private double _needleStartExtent;
	public double setNeedleStartExtent(double value)
	{
		this._needleStartExtent = value;
		return value;
	}

	public double getNeedleStartExtent()
	{
		return this._needleStartExtent;
	}

	private double _needleEndExtent;
	public double setNeedleEndExtent(double value)
	{
		this._needleEndExtent = value;
		return value;
	}

	public double getNeedleEndExtent()
	{
		return this._needleEndExtent;
	}

	private double _needleWidth;
	public double setNeedleWidth(double value)
	{
		this._needleWidth = value;
		return value;
	}

	public double getNeedleWidth()
	{
		return this._needleWidth;
	}

	private Brush _needleBrush;
	public Brush setNeedleBrush(Brush value)
	{
		this._needleBrush = value;
		return value;
	}

	public Brush getNeedleBrush()
	{
		return this._needleBrush;
	}

	private Brush _needleOutline;
	public Brush setNeedleOutline(Brush value)
	{
		this._needleOutline = value;
		return value;
	}

	public Brush getNeedleOutline()
	{
		return this._needleOutline;
	}

	private double _needleStrokeThickness;
	public double setNeedleStrokeThickness(double value)
	{
		this._needleStrokeThickness = value;
		return value;
	}

	public double getNeedleStrokeThickness()
	{
		return this._needleStrokeThickness;
	}

	private RadialGaugePivotShape _capShape;
	public RadialGaugePivotShape setCapShape(RadialGaugePivotShape value)
	{
		this._capShape = value;
		return value;
	}

	public RadialGaugePivotShape getCapShape()
	{
		return this._capShape;
	}

	private double _capRadius;
	public double setCapRadius(double value)
	{
		this._capRadius = value;
		return value;
	}

	public double getCapRadius()
	{
		return this._capRadius;
	}

	private double _capInnerRadius;
	public double setCapInnerRadius(double value)
	{
		this._capInnerRadius = value;
		return value;
	}

	public double getCapInnerRadius()
	{
		return this._capInnerRadius;
	}

	private Brush _capBrush;
	public Brush setCapBrush(Brush value)
	{
		this._capBrush = value;
		return value;
	}

	public Brush getCapBrush()
	{
		return this._capBrush;
	}

	private Brush _capOutline;
	public Brush setCapOutline(Brush value)
	{
		this._capOutline = value;
		return value;
	}

	public Brush getCapOutline()
	{
		return this._capOutline;
	}

	private double _capStrokeThickness;
	public double setCapStrokeThickness(double value)
	{
		this._capStrokeThickness = value;
		return value;
	}

	public double getCapStrokeThickness()
	{
		return this._capStrokeThickness;
	}

	/**
	 * The needle outline as one closed polygon.
	 */
	public PathGeometry getPathGeometry(double radius, double centerX, double centerY)
	{
		PathGeometry geometry = new PathGeometry();
		int count = this.getNeedlePoints().getCount();
		if (count == 0)
		{
			return geometry;
		}
		PathFigure figure = new PathFigure();
		Point first = this.getNeedlePoints().inner[0];
		figure.setStartPoint(new Point(centerX + first.getX() * radius, centerY + first.getY() * radius));
		PolyLineSegment poly = new PolyLineSegment();
		for (int i = 1; i < count; i++)
		{
			Point p = this.getNeedlePoints().inner[i];
			poly.getPoints().add(new Point(centerX + p.getX() * radius, centerY + p.getY() * radius));
		}
		figure.getSegments().add(poly);
		figure.setIsClosed(true);
		geometry.getFigures().add(figure);
		return geometry;
	}

	/**
	 * The cap when it is drawn under the needle, else an empty geometry.
	 */
	public PathGeometry getUnderlayPathGeometry(double radius, double centerX, double centerY)
	{
		if (this.getCapShape() == RadialGaugePivotShape.CIRCLE_UNDERLAY)
		{
			return this.getCapGeometry(radius, centerX, centerY);
		}
		return new PathGeometry();
	}

	/**
	 * The cap when it is drawn over the needle, else an empty geometry.
	 */
	public PathGeometry getOverlayPathGeometry(double radius, double centerX, double centerY)
	{
		if (this.getCapShape() == RadialGaugePivotShape.CIRCLE_OVERLAY)
		{
			return this.getCapGeometry(radius, centerX, centerY);
		}
		return new PathGeometry();
	}

	/**
	 * A disk, with a hole of the inner radius when that is above 0: the hole runs the other way
	 * round, so it stays unfilled under either fill rule.
	 */
	private PathGeometry getCapGeometry(double radius, double centerX, double centerY)
	{
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(this.getCircleFigure(this.getCapRadius() * radius, centerX, centerY, SweepDirection.CLOCKWISE));
		if (this.getCapInnerRadius() > 0)
		{
			geometry.getFigures().add(this.getCircleFigure(this.getCapInnerRadius() * radius, centerX, centerY, SweepDirection.COUNTERCLOCKWISE));
		}
		return geometry;
	}

	/**
	 * Two half-circle arcs, since one arc ending where it starts draws nothing.
	 */
	private PathFigure getCircleFigure(double r, double centerX, double centerY, SweepDirection direction)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(centerX + r, centerY));
		ArcSegment first = new ArcSegment();
		first.setPoint(new Point(centerX - r, centerY));
		first.setIsLargeArc(false);
		first.setSweepDirection(direction);
		first.setSize(new Size(r, r));
		ArcSegment second = new ArcSegment();
		second.setPoint(new Point(centerX + r, centerY));
		second.setIsLargeArc(false);
		second.setSweepDirection(direction);
		second.setSize(new Size(r, r));
		figure.getSegments().add(first);
		figure.getSegments().add(second);
		figure.setIsClosed(true);
		return figure;
	}

	/**
	 * Progress 0 gives start and 1 gives end. Numbers and outline points blend linearly, brushes
	 * in RGB; the cap shape is taken from end. Outlines with different point counts are not
	 * blended: end's points are taken.
	 */
	public void interpolate(double progress, RadialGaugeNeedleFrame start, RadialGaugeNeedleFrame end)
	{
		this.setNeedleAngle(start.getNeedleAngle() + (end.getNeedleAngle() - start.getNeedleAngle()) * progress);
		this.setNeedleStartExtent(start.getNeedleStartExtent() + (end.getNeedleStartExtent() - start.getNeedleStartExtent()) * progress);
		this.setNeedleEndExtent(start.getNeedleEndExtent() + (end.getNeedleEndExtent() - start.getNeedleEndExtent()) * progress);
		this.setNeedleWidth(start.getNeedleWidth() + (end.getNeedleWidth() - start.getNeedleWidth()) * progress);
		this.setNeedleBrush(BrushUtil.getInterpolation(start.getNeedleBrush(), progress, end.getNeedleBrush(), InterpolationMode.RGB));
		this.setNeedleOutline(BrushUtil.getInterpolation(start.getNeedleOutline(), progress, end.getNeedleOutline(), InterpolationMode.RGB));
		this.setNeedleStrokeThickness(start.getNeedleStrokeThickness() + (end.getNeedleStrokeThickness() - start.getNeedleStrokeThickness()) * progress);
		this.setCapShape(end.getCapShape());
		this.setCapRadius(start.getCapRadius() + (end.getCapRadius() - start.getCapRadius()) * progress);
		this.setCapInnerRadius(start.getCapInnerRadius() + (end.getCapInnerRadius() - start.getCapInnerRadius()) * progress);
		this.setCapBrush(BrushUtil.getInterpolation(start.getCapBrush(), progress, end.getCapBrush(), InterpolationMode.RGB));
		this.setCapOutline(BrushUtil.getInterpolation(start.getCapOutline(), progress, end.getCapOutline(), InterpolationMode.RGB));
		this.setCapStrokeThickness(start.getCapStrokeThickness() + (end.getCapStrokeThickness() - start.getCapStrokeThickness()) * progress);

		List__1<Point> startPoints = start.getNeedlePoints();
		List__1<Point> endPoints = end.getNeedlePoints();
		this.getNeedlePoints().clear();
		for (int i = 0; i < endPoints.getCount(); i++)
		{
			Point e = endPoints.inner[i];
			if (startPoints.getCount() == endPoints.getCount())
			{
				Point s = startPoints.inner[i];
				this.getNeedlePoints().add(new Point(s.getX() + (e.getX() - s.getX()) * progress, s.getY() + (e.getY() - s.getY()) * progress));
			}
			else
			{
				this.getNeedlePoints().add(e);
			}
		}
	}
}
