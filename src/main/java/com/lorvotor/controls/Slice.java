package com.lorvotor.controls;

/**
 * One wedge of a pie chart, drawn as a path: from StartAngle it sweeps Sweep degrees in the
 * chart's direction, between the inner radius (0 for a pie) and the radius, around the origin,
 * or around the exploded origin while exploded. Angles are in degrees, 0 pointing right and
 * growing clockwise on screen.
 */
class Slice extends Path
{
	public Slice(PieChartBaseImplementation owner)
	{
		_owner = owner;
		setLabel(new PieLabel());
		getLabel().setSlice(this);
	}

	private PieChartBaseImplementation _owner;
	public PieChartBaseImplementation getOwner()
	{
		return _owner;
	}

	private PieLabel _label;
	public PieLabel setLabel(PieLabel value)
	{
		return _label = value;
	}
	public PieLabel getLabel()
	{
		return _label;
	}

	/**
	 * What the legend and the tooltip show for the slice. The slice's DataContext is its item.
	 */
	private PieSliceDataContext _sliceDataContext;
	public PieSliceDataContext setSliceDataContext(PieSliceDataContext value)
	{
		return _sliceDataContext = value;
	}
	public PieSliceDataContext getSliceDataContext()
	{
		return _sliceDataContext;
	}

	/**
	 * The data index of the slice's item; -1 for the others slice.
	 */
	private int _index;
	public int setIndex(int value)
	{
		return _index = value;
	}
	public int getIndex()
	{
		return _index;
	}

	private boolean _isOthersSlice;
	public boolean setIsOthersSlice(boolean value)
	{
		return _isOthersSlice = value;
	}
	public boolean getIsOthersSlice()
	{
		return _isOthersSlice;
	}

	private double _value;
	public double setValue(double value)
	{
		return _value = value;
	}
	public double getValue()
	{
		return _value;
	}

	private double _startAngle;
	public double setStartAngle(double value)
	{
		return _startAngle = value;
	}
	public double getStartAngle()
	{
		return _startAngle;
	}

	private double _sweep;
	public double setSweep(double value)
	{
		return _sweep = value;
	}

	private boolean _isClockwise = true;
	public boolean setIsClockwise(boolean value)
	{
		return _isClockwise = value;
	}

	public double getEndAngle()
	{
		return GeometryUtil.simplifyAngle(_startAngle + (_isClockwise ? _sweep : -_sweep));
	}

	/**
	 * The angle halfway through the slice, where its label sits and towards which it explodes.
	 */
	public double getMiddleAngle()
	{
		return GeometryUtil.simplifyAngle(_startAngle + (_isClockwise ? _sweep : -_sweep) / 2.0);
	}

	private Point _origin = new Point(0, 0);
	public Point setOrigin(Point value)
	{
		return _origin = value;
	}
	public Point getOrigin()
	{
		return _origin;
	}

	private double _radius;
	public double setRadius(double value)
	{
		return _radius = value;
	}
	public double getRadius()
	{
		return _radius;
	}

	private double _innerRadius;
	public double setInnerRadius(double value)
	{
		return _innerRadius = value;
	}
	public double getInnerRadius()
	{
		return _innerRadius;
	}

	/**
	 * How far the slice moves out while exploded.
	 */
	private double _explodedRadius;
	public double setExplodedRadius(double value)
	{
		return _explodedRadius = value;
	}
	public double getExplodedRadius()
	{
		return _explodedRadius;
	}

	public Point getExplodedOrigin()
	{
		return GeometryUtil.findRadialPoint(_origin, getMiddleAngle(), _explodedRadius);
	}

	public Point getSliceOrigin()
	{
		return getIsExploded() ? getExplodedOrigin() : getOrigin();
	}

	/**
	 * Changing either flag lets the owner update its selected or exploded slices and redraw.
	 */
	private boolean _isExploded;
	public boolean setIsExploded(boolean value)
	{
		if (_isExploded != value)
		{
			_isExploded = value;
			_owner.onSliceExplodedChanged(this);
		}
		return value;
	}
	public boolean getIsExploded()
	{
		return _isExploded;
	}

	private boolean _isSelected;
	public boolean setIsSelected(boolean value)
	{
		if (_isSelected != value)
		{
			_isSelected = value;
			_owner.onSliceSelectedChanged(this);
		}
		return value;
	}
	public boolean getIsSelected()
	{
		return _isSelected;
	}

	/**
	 * Sets the flags from the owner's lists without calling back into it.
	 */
	public void syncState(boolean isSelected, boolean isExploded)
	{
		_isSelected = isSelected;
		_isExploded = isExploded;
	}

	/**
	 * Whether the point lies on the slice as drawn: within its radii around its current origin
	 * and within its sweep.
	 */
	public boolean containsPoint(Point point)
	{
		Point o = getSliceOrigin();
		double distance = GeometryUtil.getSegmentLength(o, point);
		if (distance > _radius || distance < _innerRadius || _sweep <= 0)
		{
			return false;
		}
		if (_sweep >= 360.0)
		{
			return true;
		}
		double angle = GeometryUtil.simplifyAngle(Math.toDegrees(Math.atan2(point.getY() - o.getY(), point.getX() - o.getX())));
		double fromStart = _isClockwise ? angle - _startAngle : _startAngle - angle;
		return GeometryUtil.simplifyAngle(fromStart) <= _sweep;
	}

	/**
	 * Builds the wedge's outline around the slice origin. A full circle is made of two half arcs;
	 * a doughnut's hole is traced the other way round so that it stays empty.
	 */
	public void updateGeometry()
	{
		Point o = getSliceOrigin();
		PathGeometry geometry = new PathGeometry();
		SweepDirection outward = _isClockwise ? SweepDirection.CLOCKWISE : SweepDirection.COUNTERCLOCKWISE;
		SweepDirection inward = _isClockwise ? SweepDirection.COUNTERCLOCKWISE : SweepDirection.CLOCKWISE;
		if (_sweep >= 360.0)
		{
			geometry.getFigures().add(circle(o, _radius, SweepDirection.CLOCKWISE));
			if (_innerRadius > 0)
			{
				geometry.getFigures().add(circle(o, _innerRadius, SweepDirection.COUNTERCLOCKWISE));
			}
		}
		else
		{
			double end = _startAngle + (_isClockwise ? _sweep : -_sweep);
			PathFigure figure = new PathFigure();
			figure.setStartPoint(GeometryUtil.findRadialPoint(o, _startAngle, _radius));
			figure.getSegments().add(arc(GeometryUtil.findRadialPoint(o, end, _radius), _radius, _sweep > 180.0, outward));
			if (_innerRadius > 0)
			{
				figure.getSegments().add(line(GeometryUtil.findRadialPoint(o, end, _innerRadius)));
				figure.getSegments().add(arc(GeometryUtil.findRadialPoint(o, _startAngle, _innerRadius), _innerRadius, _sweep > 180.0, inward));
			}
			else
			{
				figure.getSegments().add(line(o));
			}
			figure.setIsClosed(true);
			geometry.getFigures().add(figure);
		}
		setData(geometry);
	}

	private static PathFigure circle(Point o, double radius, SweepDirection direction)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(new Point(o.getX() + radius, o.getY()));
		figure.getSegments().add(arc(new Point(o.getX() - radius, o.getY()), radius, false, direction));
		figure.getSegments().add(arc(new Point(o.getX() + radius, o.getY()), radius, false, direction));
		figure.setIsClosed(true);
		return figure;
	}

	private static ArcSegment arc(Point to, double radius, boolean isLargeArc, SweepDirection direction)
	{
		ArcSegment segment = new ArcSegment();
		segment.setPoint(to);
		segment.setSize(new Size(radius, radius));
		segment.setIsLargeArc(isLargeArc);
		segment.setSweepDirection(direction);
		return segment;
	}

	private static LineSegment line(Point to)
	{
		LineSegment segment = new LineSegment();
		segment.setPoint(to);
		return segment;
	}
}
