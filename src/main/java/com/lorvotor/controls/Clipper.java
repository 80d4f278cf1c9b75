package com.lorvotor.controls;

/**
 * Clips a polyline (or, when closed, a polygon) to a rectangle: points go through four edge
 * clippers in turn (left, bottom, right, top) and what survives lands in the target list.
 * Setting a new target, or null, first finishes the figure in progress. A NaN bound clips nothing
 * on its side.
 */
class Clipper
{
	private EdgeClipper _first;
	private EdgeClipper _last;
	private IList__1<Point> _target;

	public Clipper(Rect clip, boolean isClosed)
	{
		this(clip._left, clip._bottom, clip._right, clip._top, isClosed);
	}

	public Clipper(final double left, final double bottom, final double right, final double top, boolean isClosed)
	{
		EdgeClipper leftClipper = new EdgeClipper()
		{
			protected boolean isInside(Point p)
			{
				return Double.isNaN(left) || p.getX() >= left;
			}

			protected Point intersection(Point p, Point q)
			{
				return new Point(left, p.getY() + (q.getY() - p.getY()) * (left - p.getX()) / (q.getX() - p.getX()));
			}
		};
		EdgeClipper bottomClipper = new EdgeClipper()
		{
			protected boolean isInside(Point p)
			{
				return Double.isNaN(bottom) || p.getY() <= bottom;
			}

			protected Point intersection(Point p, Point q)
			{
				return new Point(p.getX() + (q.getX() - p.getX()) * (bottom - p.getY()) / (q.getY() - p.getY()), bottom);
			}
		};
		EdgeClipper rightClipper = new EdgeClipper()
		{
			protected boolean isInside(Point p)
			{
				return Double.isNaN(right) || p.getX() <= right;
			}

			protected Point intersection(Point p, Point q)
			{
				return new Point(right, p.getY() + (q.getY() - p.getY()) * (right - p.getX()) / (q.getX() - p.getX()));
			}
		};
		EdgeClipper topClipper = new EdgeClipper()
		{
			protected boolean isInside(Point p)
			{
				return Double.isNaN(top) || p.getY() >= top;
			}

			protected Point intersection(Point p, Point q)
			{
				return new Point(p.getX() + (q.getX() - p.getX()) * (top - p.getY()) / (q.getY() - p.getY()), top);
			}
		};
		leftClipper.isClosed = isClosed;
		bottomClipper.isClosed = isClosed;
		rightClipper.isClosed = isClosed;
		topClipper.isClosed = isClosed;
		leftClipper.setNextClipper(bottomClipper);
		leftClipper.setDst(bottomClipper);
		bottomClipper.setNextClipper(rightClipper);
		bottomClipper.setDst(rightClipper);
		rightClipper.setNextClipper(topClipper);
		rightClipper.setDst(topClipper);
		_first = leftClipper;
		_last = topClipper;
	}

	/**
	 * Finishes the figure going to the current target, then sends the points that follow to the
	 * new one.
	 */
	public IList__1<Point> setTarget(IList__1<Point> value)
	{
		if (_target != null)
		{
			_first.clear();
		}
		_target = value;
		_last.setDst(value);
		return value;
	}

	public void add(Point point)
	{
		_first.add(point);
	}
}
