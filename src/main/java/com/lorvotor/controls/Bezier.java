/*
 * Approximates a cubic Bezier curve with a list of sampled points and answers nearest-by-Y lookups
 * on it. The constructor stores the four control points, the resolution and the threshold, then
 * runs raseterize, whose result becomes the valid flag. raseterize fills points in emission order
 * and, on success, copies them into sortedPoints ordered by Y. getPointAt binary-searches that
 * sorted copy and checks the neighbours of the hit. The op stack is a field that is reused across
 * rasterizations and cleared at the start of each one.
 */
package com.lorvotor.controls;

class Bezier
{
	private List__1<BezierPoint> _points;
	private List__1<BezierPoint> _sortedPoints;
	private boolean _valid;
	/**
	 * The default lets every x pass; the constructor replaces it with the caller's threshold.
	 */
	private double _threshold = Double.MAX_VALUE;

	Stack__1<BezierOp> _opStack = new Stack__1<BezierOp>(new TypeInfo(BezierOp.class));

	public double getResolution()
	{
		return _resolution;
	}

	public Point getP0()
	{
		return _p0;
	}

	public Point getP1()
	{
		return _p1;
	}

	public Point getP2()
	{
		return _p2;
	}

	public Point getP3()
	{
		return _p3;
	}

	public Bezier(Point p0, Point p1, Point p2, Point p3, double resolution, double threshold)
	{
		_p0 = p0;
		_p1 = p1;
		_p2 = p2;
		_p3 = p3;
		_resolution = resolution;
		_threshold = threshold;
		setValid(raseterize());
	}

	private Point _p0;
	private Point _p1;
	private Point _p2;
	private Point _p3;

	private double _resolution;

	public boolean setValid(boolean value)
	{
		_valid = value;
		return value;
	}

	public boolean getValid()
	{
		return _valid;
	}

	public List__1<BezierPoint> setPoints(List__1<BezierPoint> value)
	{
		_points = value;
		return value;
	}

	public List__1<BezierPoint> getPoints()
	{
		return _points;
	}

	private List__1<BezierPoint> setSortedPoints(List__1<BezierPoint> value)
	{
		_sortedPoints = value;
		return value;
	}

	private List__1<BezierPoint> getSortedPoints()
	{
		return _sortedPoints;
	}

	/**
	 * Bernstein form: the weights (1-t)^3, 3(1-t)^2 t, 3(1-t)t^2 and t^3 sum to 1, so t=0 gives p0
	 * and t=1 gives p3; the result carries its t but no index yet.
	 */
	private BezierPoint evaluate(double t)
	{
		double tCompl = 1f - t;
		double P0 = tCompl * tCompl * tCompl;
		double P1 = tCompl * tCompl * t * 3.0f;
		double P2 = tCompl * t * t * 3.0f;
		double P3 = t * t * t;

		Point p = new Point(P0 * _p0.getX() + P1 * _p1.getX() + P2 * _p2.getX() + P3 * _p3.getX(), P0 * _p0.getY() + P1 * _p1.getY() + P2 * _p2.getY() + P3 * _p3.getY());

		BezierPoint bezierPoint = new BezierPoint();
		bezierPoint.point = p;
		bezierPoint.tValue = t;
		return bezierPoint;
	}

	private boolean raseterize()
	{
		setPoints(new List__1<BezierPoint>(new TypeInfo(BezierPoint.class)));
		setSortedPoints(new List__1<BezierPoint>(new TypeInfo(BezierPoint.class)));

		BezierOp bop = new BezierOp();

		bop.start = 0.0f;
		bop.end = 1.0f;

		_opStack.clear();
		_opStack.push(bop);

		int pointCount = 0;

		while (_opStack.getCount() > 0)
		{
			BezierOp op = _opStack.pop();
			BezierPoint bs = evaluate(op.start);
			BezierPoint be = evaluate(op.end);

			// Compares the squared chord length with resolution, so a resolution of 4 accepts
			// chords shorter than 2 units; this is the only way an interval stops splitting, so
			// resolution must be positive for the loop to end.
			if ((be.point.getX() - bs.point.getX()) * (be.point.getX() - bs.point.getX()) + (be.point.getY() - bs.point.getY()) * (be.point.getY() - bs.point.getY()) < _resolution)
			{
				// Both ends are added, so adjacent accepted intervals contribute their shared
				// point twice.
				bs.index = pointCount++;
				be.index = pointCount++;
				getPoints().add(bs);
				getPoints().add(be);

				// Returns mid-way with points partly filled and sortedPoints still empty, which
				// leaves the curve invalid.
				if (bs.point.getX() > _threshold || be.point.getX() > _threshold)
				{
					return false;
				}
			}
			else
			{
				double newStart = (op.start + op.end) / 2.0;
				BezierOp pop = new BezierOp();
				pop.start = op.start;
				pop.end = newStart;
				BezierOp pop1 = new BezierOp();
				pop1.start = newStart;
				pop1.end = op.end;
				// The right half is pushed first so the left half pops next, which keeps points in
				// increasing t.
				_opStack.push(pop1);
				_opStack.push(pop);
			}
		}

		/*Sort the array of evaluated points for efficient querying of points at a specific distance from the bottom*/
		IEnumerator__1<BezierPoint> enumerator = getPoints().getEnumerator();
		while (enumerator.moveNext())
		{
			BezierPoint p = enumerator.getCurrent();
			getSortedPoints().add(p);
		}
		sortPoints();
		return true;
	}

	private void sortPoints()
	{
		getSortedPoints().sort(new Func__3<BezierPoint, BezierPoint, Integer>()
		{
			@Override
			public Integer invoke(BezierPoint o, BezierPoint o2)
			{
				return Double.valueOf(o.point.getY()).compareTo(o2.point.getY());
			}
		});
	}

	/*<summary>
	Returns a bezier point that is the closest to yValue in distance
	</summary>*/
	public BezierPoint getPointAt(final double yvalue)
	{
		class GetPointAtClosure
			{
			public double y;
			};
		final GetPointAtClosure closure = new GetPointAtClosure();

		closure.y = yvalue;
		int res = binarySearch(new BezierPointComparison()
		{
			@Override
			public int invoke(BezierPoint o)
			{
				// The sign is target minus element, so a negative result sends the search left.
				if (closure.y < o.point.getY())
				{
					return -1;
				}
				else if (closure.y > o.point.getY())
				{
					return 1;
				}
				else
				{
					return 0;
				}
			}
		});
		// A miss yields the complement of the insertion point; ~ turns it back, so -3 becomes 2,
		// and the later check clamps it to the last index.
		if (res < 0)
		{
			res = ~res;
		}

		if (res < 0)
		{
			res = 0;
		}
		if (res > getSortedPoints().getCount() - 1)
		{
			res = getSortedPoints().getCount() - 1;
		}

		// Sentinels far larger than any expected gap, so a missing neighbour never wins.
		double distance1 = 1.00000001E8;
		double distance2 = 1.00000002E8;
		double distance3 = Math.abs(getSortedPoints().get(res).point.getY() - closure.y);

		if (res - 1 >= 0)
		{
			distance1 = Math.abs(getSortedPoints().get(res - 1).point.getY() - closure.y);
		}
		if (res + 1 < getSortedPoints().getCount())
		{
			distance2 = Math.abs(getSortedPoints().get(res + 1).point.getY() - closure.y);
		}

		// With sorted Y values 0, 2, 5 and y 3, the search misses with insertion point 2;
		// distance3 is 2 and distance1 is 1, so the element at index 1 (Y 2) is returned.
		if (distance3 <= distance1 && distance3 <= distance2)
		{
			return getSortedPoints().get(res);
		}
		else if (distance1 <= distance3 && distance1 <= distance2 && res - 1 >= 0)
		{
			return getSortedPoints().get(res - 1);
		}
		else if (distance2 <= distance1 && distance2 <= distance3 && res + 1 < getSortedPoints().getCount())
		{
			return getSortedPoints().get(res + 1);
		}
		else
		{
			return getSortedPoints().get(res);
		}
	}

	private int binarySearch(BezierPointComparison comparer)
	{
		int lo = 0;
		int hi = getSortedPoints().getCount() - 1;
		while (lo <= hi)
		{
			int i = lo + ((hi - lo) >> 1);
			int order = comparer.invoke(getSortedPoints().get(i));

			if (order < 0)
			{
				hi = i - 1;
			}
			else if (order > 0)
			{
				lo = i + 1;
			}
			else
			{
				return i;
			}
		}
		// ~lo == -lo - 1: the complement of the insertion point, as in a standard binary search.
		return ~lo;
	}
}
