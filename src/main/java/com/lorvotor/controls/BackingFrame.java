package com.lorvotor.controls;

/**
 * Holds the settings of a ring-shaped backing and builds its outline. Angles are in radians; the
 * extents scale the radius passed to getPathGeometry.
 */
class BackingFrame {
	private double _strokeThickness;

	/**
	 * 
	 * Sets the value of  the strokeThickness property
	 * @param value The new value.
	 * @property 
	 */
	public double setStrokeThickness(double value) {
		this._strokeThickness = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the strokeThickness property
	 * @return The current value.
	 * @property 
	 */
	public double getStrokeThickness() {
		return this._strokeThickness;
	}

	private Brush _brush;

	/**
	 * 
	 * Sets the value of  the brush property
	 * @param value The new value.
	 * @property 
	 */
	public Brush setBrush(Brush value) {
		this._brush = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the brush property
	 * @return The current value.
	 * @property 
	 */
	public Brush getBrush() {
		return this._brush;
	}

	private Brush _outline;

	/**
	 * 
	 * Sets the value of  the outline property
	 * @param value The new value.
	 * @property 
	 */
	public Brush setOutline(Brush value) {
		this._outline = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the outline property
	 * @return The current value.
	 * @property 
	 */
	public Brush getOutline() {
		return this._outline;
	}

	private double _startAngle;

	/**
	 * 
	 * Sets the value of  the startAngle property
	 * @param value The new value.
	 * @property 
	 */
	public double setStartAngle(double value) {
		this._startAngle = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the startAngle property
	 * @return The current value.
	 * @property 
	 */
	public double getStartAngle() {
		return this._startAngle;
	}

	private double _endAngle;

	/**
	 * 
	 * Sets the value of  the endAngle property
	 * @param value The new value.
	 * @property 
	 */
	public double setEndAngle(double value) {
		this._endAngle = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the endAngle property
	 * @return The current value.
	 * @property 
	 */
	public double getEndAngle() {
		return this._endAngle;
	}

	private double _oversweep;

	/**
	 * 
	 * Sets the value of  the oversweep property
	 * @param value The new value.
	 * @property 
	 */
	public double setOversweep(double value) {
		this._oversweep = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the oversweep property
	 * @return The current value.
	 * @property 
	 */
	public double getOversweep() {
		return this._oversweep;
	}

	private double _outerExtent;

	/**
	 * 
	 * Sets the value of  the outerExtent property
	 * @param value The new value.
	 * @property 
	 */
	public double setOuterExtent(double value) {
		this._outerExtent = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the outerExtent property
	 * @return The current value.
	 * @property 
	 */
	public double getOuterExtent() {
		return this._outerExtent;
	}

	private double _innerExtent;

	/**
	 * 
	 * Sets the value of  the innerExtent property
	 * @param value The new value.
	 * @property 
	 */
	public double setInnerExtent(double value) {
		this._innerExtent = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the innerExtent property
	 * @return The current value.
	 * @property 
	 */
	public double getInnerExtent() {
		return this._innerExtent;
	}

	private double _cornerRadius;

	/**
	 * 
	 * Sets the value of  the cornerRadius property
	 * @param value The new value.
	 * @property 
	 */
	public double setCornerRadius(double value) {
		this._cornerRadius = value;
		return value;
	}

	/**
	 * 
	 * Gets the value of  the cornerRadius property
	 * @return The current value.
	 * @property 
	 */
	public double getCornerRadius() {
		return this._cornerRadius;
	}

	/**
	 * Blends every property linearly: progress 0 gives start and 1 gives end. Thickness 2 to 6 at
	 * progress 0.25 gives 3. Brushes are blended in RGB by BrushUtil. Progress outside 0 to 1
	 * extrapolates the numeric properties.
	 */
	public void interpolate(double progress, BackingFrame start,
			BackingFrame end) {
		this.setStrokeThickness(start.getStrokeThickness() + (end.getStrokeThickness() - start.getStrokeThickness()) * progress);
		this.setBrush(BrushUtil.getInterpolation(start.getBrush(), progress, end.getBrush(), InterpolationMode.RGB));
		this.setOutline(BrushUtil.getInterpolation(start.getOutline(), progress, end.getOutline(), InterpolationMode.RGB));
		this.setStartAngle(start.getStartAngle() + (end.getStartAngle() - start.getStartAngle()) * progress);
		this.setEndAngle(start.getEndAngle() + (end.getEndAngle() - start.getEndAngle()) * progress);
		this.setOuterExtent(start.getOuterExtent() + (end.getOuterExtent() - start.getOuterExtent()) * progress);
		this.setInnerExtent(start.getInnerExtent() + (end.getInnerExtent() - start.getInnerExtent()) * progress);
		this.setCornerRadius(start.getCornerRadius() + (end.getCornerRadius() - start.getCornerRadius()) * progress);
		this.setOversweep(start.getOversweep() + (end.getOversweep() - start.getOversweep()) * progress);
	}

	class CircleParams {
		public double radius;
		public double centerX;
		public double centerY;
	}

	/**
	 * Draws a full disk of radius times outer extent as two half-circle arcs, since one arc ending
	 * where it starts draws nothing. The inner extent is not used here.
	 */
	private void doCircle(PathFigure __fig, double radius, double centerX,
			double centerY) {
		CircleParams circleParams = new CircleParams();
		circleParams.radius = radius;
		circleParams.centerX = centerX;
		circleParams.centerY = centerY;
		__fig.setStartPoint(new Point(circleParams.radius * this.getOuterExtent() + circleParams.centerX, circleParams.centerY + 0));
		ArcSegment arcSegment = new ArcSegment();
		arcSegment.setPoint(new Point(circleParams.radius * -1 * this.getOuterExtent() + circleParams.centerX, circleParams.centerY + 0));
		arcSegment.setIsLargeArc(false);
		arcSegment.setSweepDirection(SweepDirection.CLOCKWISE);
		arcSegment.setSize(new Size(circleParams.radius * this.getOuterExtent(), circleParams.radius * this.getOuterExtent()));
		ArcSegment arcSegment2 = new ArcSegment();
		arcSegment2.setPoint(new Point(circleParams.radius * this.getOuterExtent() + circleParams.centerX, circleParams.centerY + 0));
		arcSegment2.setIsLargeArc(false);
		arcSegment2.setSweepDirection(SweepDirection.CLOCKWISE);
		arcSegment2.setSize(new Size(circleParams.radius * this.getOuterExtent(), circleParams.radius * this.getOuterExtent()));
		__fig.getSegments().add(arcSegment);
		__fig.getSegments().add(arcSegment2);
	}

	public PathGeometry getPathGeometry(double radius, double centerX,
			double centerY) {
		PathGeometry pg = new PathGeometry();
		PathFigure fig = new PathFigure();
		// Equal start and end angles give a full circle rather than an empty sector.
		if (this.getStartAngle() == this.getEndAngle()) {
			this.doCircle(fig, radius, centerX, centerY);
		}
		else {
			double outerR = this.getOuterExtent();
			double innerR = this.getInnerExtent();

			double startA = this.getStartAngle();
			double endA = this.getEndAngle();
			double oversweep = this.getOversweep();
			// A sweep widened on both sides past a full turn is also drawn as a circle. For start
			// 0, end 6 and oversweep 0.2 the sweep is 6.4, above 2π (about 6.283).
			if (endA + oversweep - (startA - oversweep) > Math.PI * 2) {
				this.doCircle(fig, radius, centerX, centerY);
			}
			else {
				this.doFitted(fig, radius, centerX, centerY);
			}
		}
		// Closing the figure joins the last segment back to the start point.
		fig.setIsClosed(true);
		pg.getFigures().add(fig);
		return pg;
	}

	/**
	 * Absolute tolerance of 0.00001, whatever the scale of the points.
	 */
	private boolean closeEnough(double d1, double d2) {
		return Math.abs(d1 - d2) < .00001;
	}

	class FittedParams {
		public double centerX;
		public double centerY;
		public double startAngle;
		public double endAngle;
		public double angleDiff;
		public double sinStart;
		public double sinEnd;
		public double cosStart;
		public double cosEnd;
		public double sinStartPlusDiff;
		public double sinEndMinusDiff;

		public double cosEndMinusDiff;
		public double cosStartPlusDiff;
		public double roundedOuterRadius;
		public double cornerRadius;
		public double outerRadius;
		public double innerRadius;

		public double angle1;
		public double angle2;

		public Point p1;
		public Point p2;
	}

	/**
	 * Builds a ring sector widened by the oversweep on both ends, with rounded outer corners and
	 * an inner arc. Each end of the inner arc lies on a line parallel to the un-widened edge,
	 * drawn through the widened outer point. When those lines miss the inner circle, or the
	 * end-side inner point is not the nearer one, only the outer arc closed by a line is drawn.
	 */
	private void doFitted(PathFigure __fig, double radius, double centerX,
			double centerY) {
		FittedParams fitParams = new FittedParams();
		fitParams.centerX = centerX;
		fitParams.centerY = centerY;
		double outerR = this.getOuterExtent();
		double innerR = this.getInnerExtent();
		fitParams.startAngle = this.getStartAngle();
		fitParams.endAngle = this.getEndAngle();
		double oversweep = this.getOversweep();
		// Widen the sweep by the oversweep on each side; points below use these widened angles
		// except where noted.
		fitParams.startAngle = fitParams.startAngle - oversweep;
		fitParams.endAngle = fitParams.endAngle + oversweep;
		fitParams.sinStart = Math.sin(fitParams.startAngle);
		fitParams.cosStart = Math.cos(fitParams.startAngle);
		fitParams.sinEnd = Math.sin(fitParams.endAngle);
		fitParams.cosEnd = Math.cos(fitParams.endAngle);

		fitParams.cornerRadius = this.getCornerRadius();

		fitParams.outerRadius = outerR * radius;
		fitParams.innerRadius = innerR * radius;

		// the rounded corners may take at most half of the ring's thickness
		if (fitParams.cornerRadius * 2 > fitParams.outerRadius - fitParams.innerRadius) {
			fitParams.cornerRadius = (fitParams.outerRadius - fitParams.innerRadius) / 2;
		}

		// Angular offset from each widened edge to where its corner arc meets the outer arc. For
		// outer radius 100 and corner radius 10 it is atan(10 / 90), about 0.111 rad.
		fitParams.angleDiff = Math.atan(fitParams.cornerRadius / (fitParams.outerRadius - fitParams.cornerRadius));
		fitParams.roundedOuterRadius = fitParams.outerRadius - fitParams.cornerRadius;
		fitParams.sinStartPlusDiff = Math.sin(fitParams.startAngle + fitParams.angleDiff);
		fitParams.cosStartPlusDiff = Math.cos(fitParams.startAngle + fitParams.angleDiff);
		fitParams.sinEndMinusDiff = Math.sin(fitParams.endAngle - fitParams.angleDiff);
		fitParams.cosEndMinusDiff = Math.cos(fitParams.endAngle - fitParams.angleDiff);
		// Trigonometry of the angles without oversweep; these give the direction of the un-widened
		// edges.
		double sinStart = Math.sin(this.getStartAngle());
		double sinEnd = Math.sin(this.getEndAngle());
		double cosStart = Math.cos(this.getStartAngle());
		double cosEnd = Math.cos(this.getEndAngle());
		// The figure starts on the widened start edge, one corner radius inside the outer radius,
		// so the first corner arc rounds up onto the outer arc.
		__fig.setStartPoint(new Point(fitParams.roundedOuterRadius * fitParams.cosStart + fitParams.centerX, fitParams.roundedOuterRadius * fitParams.sinStart + fitParams.centerY));
		ArcSegment arcSegment = new ArcSegment();
		arcSegment.setPoint(new Point(fitParams.outerRadius * fitParams.cosStartPlusDiff + fitParams.centerX, fitParams.outerRadius * fitParams.sinStartPlusDiff + fitParams.centerY));
		arcSegment.setIsLargeArc(fitParams.angleDiff * 2 > Math.PI);
		arcSegment.setSweepDirection(SweepDirection.CLOCKWISE);
		arcSegment.setSize(new Size(fitParams.cornerRadius, fitParams.cornerRadius));
		ArcSegment arcSegment2 = new ArcSegment();
		arcSegment2.setPoint(new Point(fitParams.outerRadius * fitParams.cosEndMinusDiff + fitParams.centerX, fitParams.outerRadius * fitParams.sinEndMinusDiff + fitParams.centerY));
		arcSegment2.setIsLargeArc((fitParams.endAngle - fitParams.angleDiff) - (fitParams.startAngle + fitParams.angleDiff) > Math.PI);
		arcSegment2.setSweepDirection(SweepDirection.CLOCKWISE);
		arcSegment2.setSize(new Size(fitParams.outerRadius, fitParams.outerRadius));
		ArcSegment arcSegment3 = new ArcSegment();
		arcSegment3.setPoint(new Point(fitParams.roundedOuterRadius * fitParams.cosEnd + fitParams.centerX, fitParams.roundedOuterRadius * fitParams.sinEnd + fitParams.centerY));
		arcSegment3.setIsLargeArc(fitParams.angleDiff * 2 > Math.PI);
		arcSegment3.setSweepDirection(SweepDirection.CLOCKWISE);
		arcSegment3.setSize(new Size(fitParams.cornerRadius, fitParams.cornerRadius));

		// outer and inner points on the end angle without oversweep
		Point fakeEndPoint = new Point(fitParams.outerRadius * cosEnd + fitParams.centerX, fitParams.outerRadius * sinEnd + fitParams.centerY);
		Point startPos = new Point(fitParams.innerRadius * cosEnd + fitParams.centerX, fitParams.innerRadius * sinEnd + fitParams.centerY);

		// outer point on the end angle with oversweep
		Point halfWayPoint = new Point(fitParams.outerRadius * fitParams.cosEnd + fitParams.centerX, fitParams.outerRadius * fitParams.sinEnd + fitParams.centerY);

		// follow the direction of the end edge from the oversweep point over to the center's x
		double endX = halfWayPoint.getX();
		double endY = halfWayPoint.getY() + fakeEndPoint.getY() - startPos.getY();
		// A zero x difference means the edge is vertical. The slope is skipped to avoid dividing
		// by zero, leaving the point straight along the edge direction from the widened point.
		if (fakeEndPoint.getX() - startPos.getX() != 0) {
			double slope = (fakeEndPoint.getY() - startPos.getY()) / (fakeEndPoint.getX() - startPos.getX());
			endX = fitParams.centerX;
			endY = slope * (fitParams.centerX - halfWayPoint.getX()) + halfWayPoint.getY();
		}
		Point fakePointTemp = new Point(endX, endY);
		// A point that matches the widened point within 0.00001 would not define a line with it,
		// so the inner point on the un-widened edge is used instead.
		if (this.closeEnough(fakePointTemp.getX(), halfWayPoint.getX()) && this.closeEnough(fakePointTemp.getY(), halfWayPoint.getY())) {
			fakePointTemp = startPos;
		}
		// Intersects the line through both points with the inner circle; both results are checked
		// for NaN below.
		Tuple__2 ret = GeometryUtil.getCircleIntersection(fakePointTemp, halfWayPoint, new Point(fitParams.centerX, fitParams.centerY), fitParams.innerRadius);

		// outer and inner points on the start angle without oversweep
		Point needEndPosition = new Point(fitParams.outerRadius * cosStart + fitParams.centerX, fitParams.outerRadius * sinStart + fitParams.centerY);
		Point startInnerPos = new Point(fitParams.innerRadius * cosStart + fitParams.centerX, fitParams.innerRadius * sinStart + fitParams.centerY);

		// outer point on the start angle with oversweep
		Point lastPoint = new Point(fitParams.outerRadius * fitParams.cosStart + fitParams.centerX, fitParams.outerRadius * fitParams.sinStart + fitParams.centerY);

		double startX = lastPoint.getX();
		double startY = lastPoint.getY();
		// Mirrors the end-side projection for the start edge. A zero x difference keeps the
		// widened start point itself, which the check below then replaces with the inner start
		// point.
		if (needEndPosition.getX() - startInnerPos.getX() != 0) {
			startX = fitParams.centerX;
			startY = (needEndPosition.getY() - startInnerPos.getY()) / (needEndPosition.getX() - startInnerPos.getX()) * (fitParams.centerX - lastPoint.getX()) + lastPoint.getY();
		}
		Point endFakePointTemp = new Point(startX, startY);
		if (this.closeEnough(endFakePointTemp.getX(), lastPoint.getX()) && this.closeEnough(endFakePointTemp.getY(), lastPoint.getY())) {
			endFakePointTemp = startInnerPos;
		}
		Tuple__2 ret2 = GeometryUtil.getCircleIntersection(endFakePointTemp, lastPoint, new Point(fitParams.centerX, fitParams.centerY), fitParams.innerRadius);
		// NaN coordinates mean a line missed the inner circle. The start point set above is then
		// replaced, and the outer arc from the widened start angle to endAngle minus angleDiff is
		// closed by a line.
		if (Double.isNaN(((Point) ret.getItem1()).getX()) || Double.isNaN(((Point) ret.getItem1()).getY()) || Double.isNaN(((Point) ret.getItem2()).getX()) || Double.isNaN(((Point) ret.getItem2()).getY()) || Double.isNaN(((Point) ret2.getItem1()).getX()) || Double.isNaN(((Point) ret2.getItem1()).getY()) || Double.isNaN(((Point) ret2.getItem2()).getX()) || Double.isNaN(((Point) ret2.getItem2()).getY())) {
			__fig.setStartPoint(new Point(fitParams.outerRadius * fitParams.cosStart + fitParams.centerX, fitParams.outerRadius * fitParams.sinStart + fitParams.centerY));
			__fig.getSegments().add(arcSegment2);
			LineSegment lineSegment = new LineSegment();
			lineSegment.setPoint(new Point(fitParams.outerRadius * fitParams.cosStart + fitParams.centerX, fitParams.outerRadius * fitParams.sinStart + fitParams.centerY));
			__fig.getSegments().add(lineSegment);
		}
		else {
			fitParams.p1 = null;
			fitParams.p2 = null;

			// pick the intersections nearest to the oversweep points
			double dist1 = Math.pow(((Point) ret.getItem1()).getX() - halfWayPoint.getX(), 2) + Math.pow(((Point) ret.getItem1()).getY() - halfWayPoint.getY(), 2);
			double dist2 = Math.pow(((Point) ret.getItem2()).getX() - halfWayPoint.getX(), 2) + Math.pow(((Point) ret.getItem2()).getY() - halfWayPoint.getY(), 2);
			if (dist1 < dist2) {
				fitParams.p1 = (Point) ret.getItem1();
			}
			else {
				fitParams.p1 = (Point) ret.getItem2();
			}

			dist1 = Math.pow(((Point) ret2.getItem1()).getX() - lastPoint.getX(), 2) + Math.pow(((Point) ret2.getItem1()).getY() - lastPoint.getY(), 2);
			dist2 = Math.pow(((Point) ret2.getItem2()).getX() - lastPoint.getX(), 2) + Math.pow(((Point) ret2.getItem2()).getY() - lastPoint.getY(), 2);
			if (dist1 < dist2) {
				fitParams.p2 = (Point) ret2.getItem1();
			}
			else {
				fitParams.p2 = (Point) ret2.getItem2();
			}

			// The full shape is kept only while the start-side inner point is strictly farther
			// from the widened end point than the end-side one; otherwise the chord shape below is
			// used.
			if (!(Math.pow(fitParams.p2.getX() - halfWayPoint.getX(), 2) + Math.pow(fitParams.p2.getY() - halfWayPoint.getY(), 2) <= Math.pow(fitParams.p1.getX() - halfWayPoint.getX(), 2) + Math.pow(fitParams.p1.getY() - halfWayPoint.getY(), 2))) {
				__fig.getSegments().add(arcSegment);
				__fig.getSegments().add(arcSegment2);
				__fig.getSegments().add(arcSegment3);
				LineSegment lineSegment2 = new LineSegment();
				lineSegment2.setPoint(fitParams.p1);
				__fig.getSegments().add(lineSegment2);
				fitParams.angle1 = GeometryUtil.getAngleTo(new Point(fitParams.centerX, fitParams.centerY), fitParams.p1);
				fitParams.angle2 = GeometryUtil.getAngleTo(new Point(fitParams.centerX, fitParams.centerY), fitParams.p2);
				while (fitParams.angle2 < fitParams.angle1) {
					// keep the inner arc's end angle at or past its start angle
					fitParams.angle2 = fitParams.angle2 + Math.PI * 2;
				}

				ArcSegment arcSegment4 = new ArcSegment();
				arcSegment4.setPoint(fitParams.p2);
				// For angle1 5.5 and angle2 0.5 the loop makes angle2 about 6.78, a difference
				// near 1.28, so the small arc is used.
				arcSegment4.setIsLargeArc(fitParams.angle2 - fitParams.angle1 > Math.PI);
				arcSegment4.setSweepDirection(SweepDirection.CLOCKWISE);
				arcSegment4.setSize(new Size(fitParams.innerRadius, fitParams.innerRadius));
				__fig.getSegments().add(arcSegment4);
				LineSegment lineSegment3 = new LineSegment();
				lineSegment3.setPoint(new Point(fitParams.roundedOuterRadius * fitParams.cosStart + fitParams.centerX, fitParams.roundedOuterRadius * fitParams.sinStart + fitParams.centerY));
				__fig.getSegments().add(lineSegment3);
			}
			else {
				// Same chord shape as the NaN fallback: the start point set above is replaced and
				// the corner arcs and inner arc are dropped.
				__fig.setStartPoint(new Point(fitParams.outerRadius * fitParams.cosStart + fitParams.centerX, fitParams.outerRadius * fitParams.sinStart + fitParams.centerY));
				__fig.getSegments().add(arcSegment2);
				LineSegment lineSegment4 = new LineSegment();
				lineSegment4.setPoint(new Point(fitParams.outerRadius * fitParams.cosStart + fitParams.centerX, fitParams.outerRadius * fitParams.sinStart + fitParams.centerY));
				__fig.getSegments().add(lineSegment4);
			}
		}
	}
}
