/*
 * Holds one pie slice label's state (its slice, bounds, angle, text element and two leader-line
 * shapes) and computes label text and leader geometry from that state. createContent runs only for
 * labels placed at the outside end. It takes the label bounds from the view and shortens the text
 * with a trailing ellipsis when the text would run past the viewport width. updateLeaderLine sets
 * a straight line from the slice rim to the label's near edge, and updateLeaderLinePath shapes a
 * Bezier curve between the same two ends. Both leader methods read the bounds and angle without
 * null checks, and both pull the line end back by the owner's leader line margin.
 */
package com.lorvotor.controls;

class PieLabel extends Control
{
	public PieLabel()
	{
	}

	private Slice _slice;
	public Slice setSlice(Slice value)
	{
		return this._slice = value;
	}
	public Slice getSlice()
	{
		return this._slice;
	}

	private Rect _bounds;
	public Rect setBounds(Rect value)
	{
		return this._bounds = value;
	}
	public Rect getBounds()
	{
		return this._bounds;
	}

	/**
	 * Label direction in degrees. The leader methods branch at 90, 180 and 270, and angles below 0
	 * or from 360 up take the same left-edge branch as angles below 90.
	 */
	private double _angle;
	public double setAngle(double value)
	{
		return this._angle = value;
	}
	public double getAngle()
	{
		return this._angle;
	}

	private Object _label;
	public Object setLabel(Object value)
	{
		return this._label = value;
	}
	public Object getLabel()
	{
		return this._label;
	}

	private Line _leaderLine;
	public Line setLeaderLine(Line value)
	{
		return this._leaderLine = value;
	}
	public Line getLeaderLine()
	{
		return this._leaderLine;
	}

	private Path _leaderLinePath;
	public Path setLeaderLinePath(Path value)
	{
		return this._leaderLinePath = value;
	}
	public Path getLeaderLinePath()
	{
		return this._leaderLinePath;
	}

	public void createContent(PieChartBaseView view)
	{
		// Other label positions leave the bounds and the label unchanged.
		if (view.getModel().getLabelsPosition() == LabelsPosition.OUTSIDE_END)
		{
			// The bounds are fetched first because the ellipsis fallback below compares against
			// their width.
			setBounds(view.getLabelBounds(this));
	
			// Expects the label to hold a TextBlock; its text is the starting point for
			// truncation.
			TextBlock text = Caster.dynamicCast(getLabel(), TextBlock.class);
			String truncatedText = text.getText();
	
			// Slices are rendered before their origin and radius are read for innerPoint.
			view.getModel().renderSlices();
	
			// This point lies radius plus label extent from the slice centre along the label
			// angle, using the exploded centre when the slice is exploded.
			Point innerPoint = GeometryUtil.findRadialPoint((getSlice().getIsExploded() ? getSlice().getExplodedOrigin() : getSlice().getOrigin()), getAngle(), (getSlice().getRadius() + view.getModel().getLabelExtent()));
	
			double visibleBounds = view.getViewport()._width;
			// Truncate only when the text would cross the viewport width while its start is still
			// inside it. E.g. width 400, start x 350, text 80 wide: 430 > 400 and 350 < 400, so
			// the loop runs until the text is at most 50 wide. A start at or past 400 leaves the
			// text whole.
			if ((view.getDesiredWidth(text) + innerPoint.getX()) > visibleBounds && innerPoint.getX() < visibleBounds)
			{
				// Each pass drops one trailing character and writes the result back into the same
				// TextBlock, because getDesiredWidth measures that block. The loop stops at the
				// empty string.
				while (truncatedText.length() > 0 && (view.getDesiredWidth(text) + innerPoint.getX()) > visibleBounds)
				{
					truncatedText = StringHelper.substring(truncatedText, 0, truncatedText.length() - 1);
					text.setText(truncatedText);
				}
	
				// Swaps the last three remaining characters for "...", so a fitting "Reve" becomes
				// "R...". With three or fewer characters left, the label becomes "..." if that
				// fits in the bounds width, and empty otherwise.
				if (truncatedText.length() > 3)
				{
					truncatedText = StringHelper.add(StringHelper.substring(truncatedText, 0, truncatedText.length() - 3), "...");
				}
				else
				{
					truncatedText = (view.getDesiredWidth("...") < getBounds()._width ? "..." : "");
				}
			}
	
			// A fresh TextBlock replaces the label even when nothing was cut, and then it carries
			// the original text.
			TextBlock newText = new TextBlock();
			newText.setText(truncatedText);
			this.setLabel(newText);
		}
	}

	public void updateLeaderLine()
	{
		Point calculatedLeaderLineSourcePoint;
		Point calculatedLeaderLineTargetPoint;

		//It is possible to decide whether to show or hide the leader line from the chart or from the slice label
		//If the Visibility in the chart level is Visible, then we take the slice label Visibility to hide the leader lines
		//Otherwise, we take the chart Visibility for all the slice labels Visibility
		getLeaderLine().setVisibility(getSlice().getOwner().getLeaderLineVisibility() != Visibility.VISIBLE ? getSlice().getOwner().getLeaderLineVisibility() : getSlice().getLabel().getVisibility());

		double suggestedLeaderLineMargin = getSlice().getOwner().getLeaderLineMargin();

		// Rim point: the slice radius out from the slice origin along the label angle. It becomes
		// the line's first end (X1, Y1).
		calculatedLeaderLineTargetPoint = GeometryUtil.findRadialPoint(getSlice().getSliceOrigin(), getAngle(), getSlice().getRadius());

		getLeaderLine().setX1(calculatedLeaderLineTargetPoint.getX());
		getLeaderLine().setY1(calculatedLeaderLineTargetPoint.getY());

		// Angles below 90 or from 270 up attach the line to the label's left edge at its vertical
		// centre. Angles from 90 to below 270 use the right edge.
		if ((getAngle() < 90.0) || (getAngle() >= 270.0))
		{
			calculatedLeaderLineSourcePoint = new Point(getBounds()._left, (getBounds()._top + getBounds()._bottom) / 2.0);
		}
		else
		{
			calculatedLeaderLineSourcePoint = new Point(getBounds()._right, (getBounds()._top + getBounds()._bottom) / 2.0);
		}

		// The second end starts at the rim. A positive margin shorter than the rim-to-label
		// distance moves it with pointAtDistance between the label edge and the rim. A margin that
		// long or longer leaves it on the rim, giving a zero-length line. A zero or negative
		// margin runs the line to the label edge.
		Point leaderLineEndPoint = calculatedLeaderLineTargetPoint;
		if (suggestedLeaderLineMargin > 0.0)
		{
			if (suggestedLeaderLineMargin < GeometryUtil.getSegmentLength(calculatedLeaderLineTargetPoint, calculatedLeaderLineSourcePoint))
			{
				leaderLineEndPoint = GeometryUtil.pointAtDistance(calculatedLeaderLineSourcePoint, calculatedLeaderLineTargetPoint, suggestedLeaderLineMargin);
			}
		}
		else
		{
			leaderLineEndPoint = calculatedLeaderLineSourcePoint;
		}

		getLeaderLine().setX2(leaderLineEndPoint.getX());
		getLeaderLine().setY2(leaderLineEndPoint.getY());
	}

	public void updateCascadingLeaderLineStroke()
	{
	}

	public void updateLeaderLinePath()
	{
		//It is possible to decide whether to show or hide the leader line from the chart or from the slice label
		//If the Visibility in the chart level is Visible, then we take the slice label Visibility to hide the leader lines
		//Otherwise, we take the chart Visibility for all the slice labels Visibility
		getLeaderLinePath().setVisibility(getSlice().getOwner().getLeaderLineVisibility() != Visibility.VISIBLE ? getSlice().getOwner().getLeaderLineVisibility() : getSlice().getLabel().getVisibility());
		Point sliceOrigin = getSlice().getSliceOrigin();
		// Expects the path data to be a PathGeometry whose first figure starts with a
		// BezierSegment; otherwise the casts or index 0 fail. The figure and the segment are
		// edited in place.
		PathFigure pathFigure = ((PathGeometry)getLeaderLinePath().getData()).getFigures().inner[0];
		BezierSegment segment = (BezierSegment)pathFigure.getSegments().inner[0];

		double suggestedLeaderLineMargin = getSlice().getOwner().getLeaderLineMargin();
		// Horizontal distance of the curve's second control point beyond the label edge.
		final double BEZIER_LINE_LENGTH = 30.0;
		double verticalCenter = (getBounds()._top + getBounds()._bottom) / 2.0;

		Point calculatedLeaderLineTargetPoint = GeometryUtil.findRadialPoint(sliceOrigin, getAngle(), getSlice().getRadius());

		// Halfway between the rim and the label ring (radius plus half the label extent). It
		// serves as the first control point unless the type is ARC.
		Point middlePoint = GeometryUtil.findRadialPoint(sliceOrigin, getAngle(), (getSlice().getRadius() + getSlice().getOwner().getLabelExtent() / 2.0));
		//find bezier line control point and end point by angle
		Point point1, point2;

		// point2 is the label edge at its vertical centre, and point1 lies 30 beyond it, away from
		// the label. That is the left edge minus 30 for 0 to 90 and the final branch, and the
		// right edge plus 30 for 90 to 270.
		if (getAngle() < 90.0 && getAngle() >= 0)
		{
			point1 = new Point(getBounds()._left - BEZIER_LINE_LENGTH, verticalCenter); //add for bezier line control point
			point2 = new Point(getBounds()._left, verticalCenter); // LeaderLineSourcePoint

		}
		else if (getAngle() < 180.0 && getAngle() >= 90.0)
		{
			point1 = new Point(getBounds()._right + BEZIER_LINE_LENGTH, verticalCenter);
			point2 = new Point(getBounds()._right, verticalCenter);

		}
		else if (getAngle() < 270.0 && getAngle() >= 180)
		{
			point1 = new Point(getBounds()._right + BEZIER_LINE_LENGTH, verticalCenter);
			point2 = new Point(getBounds()._right, verticalCenter);

		}
		else
		{
			point1 = new Point(getBounds()._left - BEZIER_LINE_LENGTH, verticalCenter);
			point2 = new Point(getBounds()._left, verticalCenter);
		}

		// A margin at least as long as the rim-to-label distance collapses the path. Its points
		// are still set below, as for a path the chart hides.
		if (suggestedLeaderLineMargin > 0.0)
		{
			double length = GeometryUtil.getSegmentLength(calculatedLeaderLineTargetPoint, point2);

			if (suggestedLeaderLineMargin < length)
			{
				Point newPoint2 = GeometryUtil.pointAtDistance(point2, calculatedLeaderLineTargetPoint, suggestedLeaderLineMargin);
				// Offsets of the middle point from the rim are taken before and after moving it by
				// the margin. A sign flip on either axis means the move carried it past the rim,
				// so it is pinned to the rim instead; e.g. an x offset of 12 that becomes -3
				// triggers the reset.
				double centralXlength = middlePoint.getX() - calculatedLeaderLineTargetPoint.getX();
				double centralYlength = middlePoint.getY() - calculatedLeaderLineTargetPoint.getY();
				middlePoint = GeometryUtil.pointAtDistance(middlePoint, calculatedLeaderLineTargetPoint, suggestedLeaderLineMargin);
				double newCentralXlength = middlePoint.getX() - calculatedLeaderLineTargetPoint.getX();
				double newCentralYlength = middlePoint.getY() - calculatedLeaderLineTargetPoint.getY();
				if ((centralXlength > 0 && newCentralXlength < 0)   // the leader line has passed the element
					|| (centralXlength < 0 && newCentralXlength > 0)
					|| (centralYlength > 0 && newCentralYlength < 0)
					|| (centralYlength < 0 && newCentralYlength > 0))
				{
					middlePoint = calculatedLeaderLineTargetPoint;
				}
				point1 = GeometryUtil.pointAtDistance(point1, calculatedLeaderLineTargetPoint, suggestedLeaderLineMargin);
				// Scales point1's offset from the rim by how much the end point's distance shrank.
				// E.g. a rim-to-end distance of 45 after the margin against 60 before gives 0.75,
				// so point1's offset becomes three quarters of its length.
				double ratio = GeometryUtil.getSegmentLength(calculatedLeaderLineTargetPoint, newPoint2) / GeometryUtil.getSegmentLength(calculatedLeaderLineTargetPoint, point2);
				point1.setX(calculatedLeaderLineTargetPoint.getX() + ratio * (point1.getX() - calculatedLeaderLineTargetPoint.getX()));
				point1.setY(calculatedLeaderLineTargetPoint.getY() + ratio * (point1.getY() - calculatedLeaderLineTargetPoint.getY()));
				point2 = newPoint2;
			}
			else
			{
				getLeaderLinePath().setVisibility(Visibility.COLLAPSED);
			}
		}
		// For angles 0 to below 180, a middle point with a greater Y than point1 takes the rim's
		// Y. For all other angles, a middle point with a smaller Y does.
		if ((getAngle() < 180.0) && (getAngle() >= 0))
		{
			if (middlePoint.getY() > point1.getY())
			{
				middlePoint.setY(calculatedLeaderLineTargetPoint.getY());
			}
		}
		else
		{
			if (middlePoint.getY() < point1.getY())
			{
				middlePoint.setY(calculatedLeaderLineTargetPoint.getY());
			}
		}     
		pathFigure.setStartPoint(calculatedLeaderLineTargetPoint);  // PieSlice end Point
		// The ARC type puts the first control point on the start point, so only point1 and point2
		// bend the curve. Other types bend it through the middle point.
		if (getSlice().getOwner().getLeaderLineType() == LeaderLineType.ARC)
		{
			segment.setPoint1(calculatedLeaderLineTargetPoint);
		}
		else
		{
			segment.setPoint1(middlePoint);
		}
		segment.setPoint2(point1);
		segment.setPoint3(point2);
	}

}
