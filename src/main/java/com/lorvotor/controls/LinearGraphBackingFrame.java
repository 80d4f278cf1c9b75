package com.lorvotor.controls;

/**
 * The backing of a linear graph for one animation frame: a band across the whole length, between
 * the inner and outer extents of the breadth.
 */
class LinearGraphBackingFrame
{
	private Brush _brush;
	public Brush setBrush(Brush value)
	{
		this._brush = value;
		return value;
	}

	public Brush getBrush()
	{
		return this._brush;
	}

	private Brush _outline;
	public Brush setOutline(Brush value)
	{
		this._outline = value;
		return value;
	}

	public Brush getOutline()
	{
		return this._outline;
	}

	private double _strokeThickness;
	public double setStrokeThickness(double value)
	{
		this._strokeThickness = value;
		return value;
	}

	public double getStrokeThickness()
	{
		return this._strokeThickness;
	}

	private double _innerExtent;
	public double setInnerExtent(double value)
	{
		this._innerExtent = value;
		return value;
	}

	public double getInnerExtent()
	{
		return this._innerExtent;
	}

	private double _outerExtent;
	public double setOuterExtent(double value)
	{
		this._outerExtent = value;
		return value;
	}

	public double getOuterExtent()
	{
		return this._outerExtent;
	}

	/**
	 * Extents are measured as in the scale frame: horizontally up from the bottom, so breadth 100
	 * with inner 0 and outer 1 spans y 100 to 0; vertically right from the left edge.
	 */
	public PathGeometry getPathGeometry(double breadth, double length, LinearScaleOrientation orientation)
	{
		double left;
		double top;
		double right;
		double bottom;
		if (orientation == LinearScaleOrientation.VERTICAL)
		{
			left = breadth * this.getInnerExtent();
			right = breadth * this.getOuterExtent();
			top = 0;
			bottom = length;
		}
		else
		{
			left = 0;
			right = length;
			top = breadth * (1 - this.getOuterExtent());
			bottom = breadth * (1 - this.getInnerExtent());
		}

		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(left, top));
		LineSegment segment = new LineSegment();
		segment.setPoint(new Point(right, top));
		figure.getSegments().add(segment);
		segment = new LineSegment();
		segment.setPoint(new Point(right, bottom));
		figure.getSegments().add(segment);
		segment = new LineSegment();
		segment.setPoint(new Point(left, bottom));
		figure.getSegments().add(segment);
		figure.setIsClosed(true);

		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		return geometry;
	}

	/**
	 * Overwrites this frame with the blend of start and end: percent 0 gives start, 1 gives end.
	 */
	public void interpolate(double percent, LinearGraphBackingFrame start, LinearGraphBackingFrame end)
	{
		this.setBrush(BrushUtil.getInterpolation(start.getBrush(), percent, end.getBrush(), InterpolationMode.RGB));
		this.setOutline(BrushUtil.getInterpolation(start.getOutline(), percent, end.getOutline(), InterpolationMode.RGB));
		this.setStrokeThickness(start.getStrokeThickness() + (end.getStrokeThickness() - start.getStrokeThickness()) * percent);
		this.setInnerExtent(start.getInnerExtent() + (end.getInnerExtent() - start.getInnerExtent()) * percent);
		this.setOuterExtent(start.getOuterExtent() + (end.getOuterExtent() - start.getOuterExtent()) * percent);
	}
}
