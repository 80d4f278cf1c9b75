/*
 * One piece of a morphing path. In arc phase, segmentPoints hold an arc's start and end points
 * plus its radius and direction and size flags; otherwise they hold polyline points.
 * interpolateSegment makes this segment a blend of two others at a given progress, falling back to
 * sampled tween point lists when the two differ in kind or flags. renderSegment appends the result
 * to a PathFigure, scaled and offset.
 */
package com.lorvotor.controls;

class MorphSegment
{
	public MorphSegment()
	{
		segmentPoints = new List__1(new TypeInfo(Point.class));
		tweenPoints = new List__1(new TypeInfo(Point.class));
	}

	/**
	 * Replaces tweenPoints with 20 samples at fractions 0, 0.05 … 0.95, so the start point is
	 * included and the end point is not. An empty segment yields 20 copies of the origin. Arcs are
	 * sampled with the stored arcRadius.
	 */
	public void generateTween(double radius)
	{
		tweenPoints.clear();

		if (isArcPhase)
		{
			// generate arc points
			Point sp, ep;

			if (segmentPoints.getCount() == 0)
			{
				sp = new Point(0.0d, 0.0d);
				ep = new Point(0.0d, 0.0d);
			}
			else
			{
				sp = segmentPoints.getItem(0);
				ep = segmentPoints.getItem(1);
			}

			Point c = GeometryUtil.getCenterFromArcSegment(sp, ep, arcRadius, !isClockwise, isLargeArc);

			double ta = GeometryUtil.getAngleTo(c, sp);
			double ea = GeometryUtil.getAngleTo(c, ep);

			if (isClockwise)
			{
				// Shifts the end angle by whole turns until it lies on the sweep side of the
				// start. For example, a clockwise start of 3π/2 with an end of 0 gets an end of
				// 2π, giving a quarter turn instead of three quarters.
				while (ea < ta)
				{
					ea += Math.PI * 2;
				}
			}
			else
			{
				while (ea > ta)
				{
					ea -= Math.PI * 2;
				}
			}

			int divisions = 20;

			for (int i = 0; i < divisions; i++)
			{
				double percent = i / (double)divisions;
				double angle;

				if (isClockwise)
				{
					angle = ta + (ea - ta) * percent;
				}
				else
				{
					angle = ta - (ta - ea) * percent;
				}

				tweenPoints.add(new Point((c.getX() + Math.cos(angle) * arcRadius), (c.getY() + Math.sin(angle) * arcRadius)));
			}

		}
		else
		{
			Point s, e;

			if (segmentPoints.getCount() == 0)
			{
				s = new Point(0.0d, 0.0d);
				e = new Point(0.0d, 0.0d);
			}
			else
			{
				s = segmentPoints.getItem(0);
				e = segmentPoints.getItem(1);
			}

			double sx = s.getX();
			double sy = s.getY();
			double ex = e.getX();
			double ey = e.getY();

			int divisions = 20;

			for (int i = 0; i < divisions; i++)
			{
				double percent = i / (double)divisions;

				// Straight-line sample: with s = (0,0) and e = (10,20), i = 1 gives (0.5, 1).
				tweenPoints.add(new Point((sx + (ex - sx) * percent), (sy + (ey - sy) * percent)));
			}
		}

		this.hasTweenPoints = true;
	}

	/**
	 * True when segmentPoints are an arc's [start, end] as described by arcRadius, isLargeArc and
	 * isClockwise; false means polyline points.
	 */
	public boolean isArcPhase;

	/** 
	 Contains more than 2 points
	 */
	public boolean isTween;
	/**
	 * Set once tweenPoints are current, so interpolateSegment generates a source segment's samples
	 * at most once until reset.
	 */
	public boolean hasTweenPoints;
	public List__1<Point> segmentPoints;
	public List__1<Point> tweenPoints;
	public double arcRadius;
	public boolean isLargeArc;
	public boolean isClockwise;

	/**
	 * If the figure has no segments yet, sets its start to point 0, then adds one segment reaching
	 * points 1 onward. Each point maps to (x + px·scale, y + py·scale); x = 10, y = 5, scale 2 and
	 * point (3,4) give (16,13). Returns the last point drawn, or last unchanged if none was drawn.
	 * A one-point polyline still adds an empty segment.
	 */
	public Point renderSegment(Point last, PathFigure fig, double overallScale, double x, double y)
	{
		Point newLast = last;
		PathSegment newSeg = null;
		List__1<Point> sps = segmentPoints;

		int count = sps.getCount();
		if (count == 0)
		{
			return newLast;
		}

		if (fig.getSegments().getCount() == 0)
		{
			Point sp1 = sps.getItem(0);
			fig.setStartPoint(new Point(x + sp1.getX() * overallScale, y + sp1.getY() * overallScale));
		}

		if (isArcPhase)
		{
			if (count > 1)
			{
				ArcSegment arc = new ArcSegment();
				newSeg = arc;

				Point ep1 = sps.getItem(1);
				arc.setPoint(new Point(x + ep1.getX() * overallScale, y + ep1.getY() * overallScale));

				arc.setIsLargeArc(isLargeArc);
				arc.setSweepDirection((isClockwise ? SweepDirection.CLOCKWISE : SweepDirection.COUNTERCLOCKWISE));
				arc.setSize(new Size(arcRadius * overallScale, arcRadius * overallScale));

				newLast = arc.getPoint();
			}
		}
		else
		{
			PolyLineSegment poly = new PolyLineSegment();

			if (count > 1)
			{
				List__1 points = poly.getPoints();
				for (int i = 1; i < count; i++)
				{
					Point p = sps.getItem(i);
					points.add(new Point(x + p.getX() * overallScale, y + p.getY() * overallScale));
				}

				newLast = poly.getPoints().getItem(poly.getPoints().getCount() - 1);
			}

			newSeg = poly;
		}

		fig.getSegments().add(newSeg);

		return newLast;
	}

	/**
	 * arcRadius, isLargeArc and isClockwise keep their values.
	 */
	public void reset()
	{
		segmentPoints.clear();
		tweenPoints.clear();
		isTween = false;
		hasTweenPoints = false;
		isArcPhase = false;
	}

	public void interpolateSegment(double progress, MorphSegment seg1, MorphSegment seg2)
	{
		// for the segments just interpolate 

		List__1<Point> s1p = seg1.segmentPoints;
		List__1<Point> s2p = seg2.segmentPoints;

		// With both sources empty, this segment's state is left untouched.
		if (s1p.getCount() == 0 && s2p.getCount() == 0)
		{
			return;
		}

		isArcPhase = false;
		isTween = false;
		hasTweenPoints = false;
		isLargeArc = false;
		isClockwise = false;

		boolean s1pf = seg1.isTween;
		boolean s2pf = seg2.isTween;

		// A mismatch in kind or flags, or a source that is already a tween, forces both sides to
		// be blended as point lists, which makes this segment a tween.
		if (seg1.isArcPhase != seg2.isArcPhase || s1pf || s2pf ||
			seg1.isLargeArc != seg2.isLargeArc || seg1.isClockwise != seg2.isClockwise)
		{
			isTween = true;
			s1pf = true;
			s2pf = true;
		}

		if (s1pf && !seg1.isTween)
		{
			// we generate the tween points if needed or just use existing

			if (!seg1.hasTweenPoints)
			{
				seg1.generateTween(seg2.arcRadius);
			}

			s1p = seg1.tweenPoints;
		}

		if (s2pf && !seg2.isTween)
		{
			if (!seg2.hasTweenPoints)
			{
				seg2.generateTween(seg1.arcRadius);
			}

			s2p = seg2.tweenPoints;
		}

		// A source that is itself a tween always supplies its stored tweenPoints.
		if (seg1.isTween)
		{
			s1p = seg1.tweenPoints;
		}

		if (seg2.isTween)
		{
			s2p = seg2.tweenPoints;
		}

		tweenPoints.clear();

		// Stays an arc only when both sources are arcs and no tween was forced. In that case both
		// flag pairs already match, so they are copied below.
		this.isArcPhase = (seg1.isArcPhase && seg2.isArcPhase && !isTween);

		InterpolationUtil.interpolatePoints(segmentPoints, progress, s1p, s2p);

		// Keeping a copy in tweenPoints lets this segment act as a tween source later without
		// regenerating its samples.
		if (isTween)
		{
			int count = this.segmentPoints.getCount();
			for (int i = 0; i < count; i++)
			{
				Point p = segmentPoints.getItem(i);
				tweenPoints.add(new Point(p.getX(), p.getY()));
			}
			hasTweenPoints = true;
		}

		// these flags we will keep if both were the same
		boolean luf1 = seg1.isLargeArc;
		boolean luf2 = seg2.isLargeArc;

		// A flag that differs between the sources stays false from the reset above.
		if (luf1 == luf2)
		{
			isLargeArc = luf2;
		}

		boolean ff1 = seg1.isClockwise;
		boolean ff2 = seg2.isClockwise;

		if (ff1 == ff2)
		{
			isClockwise = ff2;
		}

		if (isArcPhase)
		{
			double r1 = seg1.arcRadius;
			double r2 = seg2.arcRadius;

			// Linear radius blend: r1 = 10, r2 = 20 and progress 0.25 give 12.5. Outside arc
			// phase, arcRadius keeps its previous value.
			double rd = r2 - r1;
			rd *= progress;

			this.arcRadius = r1 + rd;
		}
	}
}
