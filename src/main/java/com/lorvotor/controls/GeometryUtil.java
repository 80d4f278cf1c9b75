package com.lorvotor.controls;

class GeometryUtil
{
	/**
	 * Brings a finite angle into 0..360 degrees by whole turns. For example, 725 becomes 5 and -30
	 * becomes 330, while exactly 360 stays 360.
	 */
	public static double simplifyAngle(double angleDegrees)
	{
		// NaN and infinities are returned unchanged, since subtracting 360 from infinity would
		// never end the loop.
		if (!Double.isNaN(angleDegrees) && !Double.isInfinite(angleDegrees))
		{
			while (angleDegrees > 360)
			{
				angleDegrees -= 360;
			}
			while (angleDegrees < 0)
			{
				angleDegrees += 360;
			}
		}
		return angleDegrees;
	}

	public static double angleFromSlope(double slope)
	{
		// The result is in radians, between -π/2 and π/2.
		double angle = Math.atan(slope);
		return angle;
	}

	/** 
	 Retrieves the slope of the line that joins p1 and p2.
	 
	 @param p1 The first point to measure to.
	 @param p2 The second point to measure to.
	*/
	public static double slope(Point p1, Point p2)
	{
		// Equal X values divide by zero, giving an infinite slope, or NaN when the points
		// coincide.
		return (p2.getY() - p1.getY()) / (p2.getX() - p1.getX());
	}

	public static double eccentricity(Rect size)
	{
		// A width of 200 and a height of 100 give 1 - 50²/100² = 0.75.
		double e = 1 - Math.pow(size._height / 2, 2) / Math.pow(size._width / 2, 2);
		return e;
	}

	public static Point pointOnEllipse(double angle, double eccentricity, Point center, double majorAxis, double axisRatio)
	{
		double theta = angle;
		double cosTheta = Math.cos(theta), sinTheta = Math.sin(theta);
		// The angle is in radians. With eccentricity 0 the distance equals majorAxis at every
		// angle before axisRatio scales it.
		double rTheta = Math.sqrt((majorAxis * majorAxis) / (1 - eccentricity * Math.pow(cosTheta, 2)));
		rTheta = rTheta * axisRatio;
		double x = rTheta * cosTheta + center.getX();
		double y = rTheta * sinTheta + center.getY();
		return new Point(x, y);
	}

	public static Point findCenter(double width, double height, boolean useRadialLayout, double labelsRadialAngle, double distanceToArcCenter)
	{
		Point c = new Point(width / 2, height / 2);
		if (useRadialLayout)
		{
			c = GeometryUtil.findRadialPoint(c, labelsRadialAngle, distanceToArcCenter);
		}
		return c;
	}

	public static Point findRadialPoint(Point center, double angle, double distance)
	{
		// The angle is in degrees, so 90 degrees at distance 10 moves the point 10 along Y only.
		double radAngle = ((angle / 180) * Math.PI);
		double dy = Math.sin(radAngle) * (distance);
		double dx = Math.cos(radAngle) * (distance);
		return new Point(center.getX() + dx, center.getY() + dy);
	}

	public static Point pointAtDistance(Point p1, Point p2, double distance)
	{
		double xComponent = p2.getX() - p1.getX();
		double yComponent = p2.getY() - p1.getY();
		// Coincident points give a zero length and NaN coordinates. A distance longer than the
		// segment lands past p2.
		double side = Math.sqrt(xComponent * xComponent + yComponent * yComponent);
		double newX = p1.getX() + (xComponent / side) * distance;
		double newY = p1.getY() + (yComponent / side) * distance;
		return new Point(newX, newY);
	}

	/** 
	 Returns the length of a segment having an end on each of the provided points.
	*/
	public static double getSegmentLength(Point innerPt, Point outerPt)
	{
		double dx = Math.abs(outerPt.getX() - innerPt.getX());
		double dy = Math.abs(outerPt.getY() - innerPt.getY());
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** 
	  Returns the center of an arc defined by the path segments of an arc path with only a radius
	  
	  <param name="start">Starting point of an arc segment</param>
	  <param name="end">End point of an arc segment</param>
	  <param name="radius">Radius of the SAME arc segment</param>
	  
	  <returns>The center of the SAME arc segment</returns>
	*/
	public static Point getCenterFromArcSegment(Point start, Point end, double radius, boolean isLargeArc, boolean isSweep)
	{
		Point mid = new Point((start.getX() + end.getX()) / 2.0, (start.getY() + end.getY()) / 2.0);
		double dx = end.getX() - start.getX();
		double dy = end.getY() - start.getY();
		double len = Math.sqrt(dx * dx + dy * dy);
		// the offset from the midpoint runs perpendicular to the chord: x from dy, y from dx
		double negDx = dx * -1;
		// Whether the two flags agree decides which side of the chord the center falls on.
		if (isSweep == isLargeArc)
		{
			dy *= -1;
		}
		else
		{
			dx = negDx;
		}
		// Dividing by the larger component before squaring avoids overflow. A zero-length chord
		// divides by zero here and gives NaN.
		double max = Math.max(Math.abs(dy), Math.abs(dx));
		dy /= max;
		dx /= max;
		double r = Math.sqrt(dy * dy + dx * dx);
		dy /= r;
		dx /= r;
		// The half-chord and the radius form a right triangle, so radius 5 and chord 8 put the
		// center 3 from the midpoint. A radius shorter than half the chord gives NaN, treated as
		// 0, so the midpoint is returned.
		double dist = Math.sqrt(radius * radius - len * len / 4);
		if (Double.isNaN(dist))
		{
			dist = 0;
		}
		dy *= dist;
		dx *= dist;
		return new Point(mid.getX() + dy, mid.getY() + dx);
	}

	public static double getAngleTo(Point value1, Point value2)
	{
		// Identical points give a zero distance and a NaN angle.
		double dist = Math.sqrt(Math.pow(value2.getX() - value1.getX(), 2) + Math.pow(value2.getY() - value1.getY(), 2));
		double acos = Math.acos((value2.getX() - value1.getX()) / dist);
		// acos only covers 0..π, so a negative Y difference mirrors it into π..2π. For example,
		// (0,0) to (0,-1) gives 3π/2.
		if (value2.getY() - value1.getY() < 0)
		{
			acos = 2 * Math.PI - acos;
		}
		return acos;
	}

	/**
	 * Intersects the circle with the infinite line through both points, not just the segment
	 * between them.
	 */
	public static Tuple__2<Point, Point> getCircleIntersection(Point point1, Point point2, Point circleCenter, double radius)
	{
		// translate
		double x1 = point1.getX() - circleCenter.getX();
		double y1 = point1.getY() - circleCenter.getY();
		double x2 = point2.getX() - circleCenter.getX();
		double y2 = point2.getY() - circleCenter.getY();
		double dx = x2 - x1;
		double dy = y2 - y1;
		double dr = Math.sqrt(dx * dx + dy * dy);
		double D = x1 * y2 - x2 * y1;
		double valueUnderRadical = radius * radius * (dr * dr) - D * D;
		// A negative value means the line misses the circle. A tangent line returns the same point
		// twice.
		if (valueUnderRadical < 0)
		{
			// no intersections
			return new Tuple__2<Point, Point>(new TypeInfo(Point.class), new TypeInfo(Point.class), new Point(Double.NaN, Double.NaN), new Point(Double.NaN, Double.NaN));
		}
		double Px1 = (D * dy + ((dy < 0 ? -1 : 1) * dx * Math.sqrt(valueUnderRadical))) / (dr * dr);
		double Py1 = (-D * dx + (Math.abs(dy) * Math.sqrt(valueUnderRadical))) / (dr * dr);
		double Px2 = (D * dy - ((dy < 0 ? -1 : 1) * dx * Math.sqrt(valueUnderRadical))) / (dr * dr);
		double Py2 = (-D * dx - (Math.abs(dy) * Math.sqrt(valueUnderRadical))) / (dr * dr);
		return new Tuple__2<Point, Point>(new TypeInfo(Point.class), new TypeInfo(Point.class), new Point(Px1 + circleCenter.getX(), Py1 + circleCenter.getY()), new Point(Px2 + circleCenter.getX(), Py2 + circleCenter.getY()));
	}
}
