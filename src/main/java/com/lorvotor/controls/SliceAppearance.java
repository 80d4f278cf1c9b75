/*
 * Holds the geometry and styling of one slice: four corner points, optional left and right curve
 * point lists, an offset, label data and brushes, and turns that geometry into a closed polygon.
 * The corner and curve setters only store values, because updatePoints does nothing, so getPoints
 * reflects new geometry only after initPoints runs. interpolate blends two appearances with the
 * weights factor1 and factor2, resizing curve lists through interpolatePoints. It copies styling
 * and identity from the second source and finishes with initPoints so the result's polygon is
 * current.
 */
package com.lorvotor.controls;

class SliceAppearance
{
	public Point setOffset(Point value)
	{
		this._offset = value;
		return value;
	}
	/**
	 * The offset is blended by interpolate like the corners, but initPoints does not use it when
	 * building the polygon.
	 */
	private Point _offset = new Point(0, 0);
	public Point getOffset()
	{
		return this._offset;
	}

	public Point setUpperLeft(Point value)
	{
		this._upperLeft = value;
		this.updatePoints();
		return value;
	}
	private Point _upperLeft = new Point(0, 0);
	public Point getUpperLeft()
	{
		return this._upperLeft;
	}

	public PointList setBezierPoints(PointList value)
	{
		this._bezierPoints = value;
		this.updatePoints();
		return value;
	}
	private PointList _bezierPoints;
	public PointList getBezierPoints()
	{
		return this._bezierPoints;
	}

	public PointList setRightBezierPoints(PointList value)
	{
		this._rightBezierPoints = value;
		this.updatePoints();
		return value;
	}
	private PointList _rightBezierPoints;
	public PointList getRightBezierPoints()
	{
		return this._rightBezierPoints;
	}

	public PointCollection setPoints(PointCollection value)
	{
		this._points = value;
		return value;
	}
	private PointCollection _points;
	public PointCollection getPoints()
	{
		return this._points;
	}

	/**
	 * Builds the polygon in this order: the right curve, or upper left and upper right when that
	 * list is null; then the left curve followed by the right curve's first point, or lower right,
	 * lower left and upper left when the left curve is null. A null list takes the corner
	 * fallback, but an empty non-null list adds nothing at all.
	 */
	public void initPoints()
	{
		PointCollection result = new PointCollection();

		if (this.getRightBezierPoints() != null)
		{
			for (IEnumerator__1<Point> e = this.getRightBezierPoints().getEnumerator(); e.moveNext();)
			{
				result.add(e.getCurrent());
			}
		}
		else
		{
			result.add(this.getUpperLeft());
			result.add(this.getUpperRight());
		}

		if (this.getBezierPoints() != null)
		{
			for (IEnumerator__1<Point> e = this.getBezierPoints().getEnumerator(); e.moveNext();)
			{
				result.add(e.getCurrent());
			}

			if (this.getRightBezierPoints()!= null && this.getRightBezierPoints().getCount() > 0)
			{
				result.add(this.getRightBezierPoints().inner[0]);
			}
		}
		else
		{
			result.add(this.getLowerRight());
			result.add(this.getLowerLeft());

			result.add(this.getUpperLeft()); // Close the polygon on Upper Left
		}

		// Append a few of the leading points again, as long as they lie close to the first point.
		int maxPointsIndex = Math.min(result.getCount() / 2, 5);

		// prevPoint stays the first point, so every Manhattan distance is measured from it. Points
		// more than 1 away are copied to the end, and the loop stops after the first point at
		// distance 2 or more. With only corners the list is UL, UR, LR, LL, UL, count 5, so the
		// limit is min(2, 5) = 2 and only index 1 is checked. UL (0,0) and UR (10,0) give distance
		// 10, so UR is appended and the loop ends. Lists with fewer than 4 points get nothing
		// appended.
		if (maxPointsIndex > 1)
		{
			Point prevPoint = result.inner[0];
			double dist = 0;
			Point currPoint;

			for (int i = 1; i < maxPointsIndex && dist < 2; i++)
			{
				currPoint = result.inner[i];

				dist = Math.abs(currPoint.getX() - prevPoint.getX()) + Math.abs(currPoint.getY() - prevPoint.getY());

				if (dist > 1)
				{
					result.add(new com.lorvotor.controls.Point(currPoint.getX(), currPoint.getY()));
				}
			}
		}

		// Replaces the list rather than editing it, so a list obtained earlier from getPoints
		// keeps its old contents.
		this.setPoints(result);
	}

	public Point setUpperRight(Point value)
	{
		this._upperRight = value;
		this.updatePoints();
		return value;
	}
	private Point _upperRight = new Point(0, 0);
	public Point getUpperRight()
	{
		return this._upperRight;
	}

	public Point setLowerRight(Point value)
	{
		this._lowerRight = value;
		this.updatePoints();
		return value;
	}
	private Point _lowerRight = new Point(0, 0);
	public Point getLowerRight()
	{
		return this._lowerRight;
	}

	public Point setLowerLeft(Point value)
	{
		this._lowerLeft = value;
		this.updatePoints();
		return value;
	}
	private Point _lowerLeft = new Point(0, 0);
	public Point getLowerLeft()
	{
		return this._lowerLeft;
	}

	public Style setStyle(Style value)
	{
		this._style = value;
		return value;
	}
	private Style _style;
	public Style getStyle()
	{
		return this._style;
	}

	public Brush setFill(Brush value)
	{
		this._fill = value;
		return value;
	}
	private Brush _fill;
	public Brush getFill()
	{
		return this._fill;
	}

	public Brush setOutline(Brush value)
	{
		this._outline = value;
		return value;
	}
	private Brush _outline;
	public Brush getOutline()
	{
		return this._outline;
	}

	public Object setInnerLabel(Object value)
	{
		this._innerLabel = value;
		return value;
	}
	private Object _innerLabel;
	public Object getInnerLabel()
	{
		return this._innerLabel;
	}

	public Point setInnerLabelPosition(Point value)
	{
		this._innerLabelPosition = value;
		return value;
	}
	private Point _innerLabelPosition;
	public Point getInnerLabelPosition()
	{
		return this._innerLabelPosition;
	}

	public boolean setHasInnerLabel(boolean value)
	{
		this._hasInnerLabel = value;
		return value;
	}
	private boolean _hasInnerLabel;
	public boolean getHasInnerLabel()
	{
		// True only when the flag is set and a label object is present, so a null label hides the
		// label whatever the flag says.
		return this._hasInnerLabel && this._innerLabel != null;
	}

	public Object setItem(Object value)
	{
		this._item = value;
		return value;
	}
	private Object _item;
	public Object getItem()
	{
		return this._item;
	}

	public int setIndex(int value)
	{
		this._index = value;
		return value;
	}
	private int _index;
	public int getIndex()
	{
		return this._index;
	}

	public SliceAppearance()
	{
		// Opacity starts at 1, while outline thickness starts at 0, the brushes, style and curve
		// lists at null, and the corners and offset at (0, 0).
		this._opacity = 1;
	}

	public Rect setInnerLabelBounds(Rect value)
	{
		this._innerLabelBounds = value;
		return value;
	}
	private Rect _innerLabelBounds;
	public Rect getInnerLabelBounds()
	{
		return this._innerLabelBounds;
	}

	public Rect setOuterLabelBounds(Rect value)
	{
		this._outerLabelBounds = value;
		return value;
	}
	private Rect _outerLabelBounds;
	public Rect getOuterLabelBounds()
	{
		return this._outerLabelBounds;
	}

	public Brush setInnerLabelBrush(Brush value)
	{
		this._innerLabelBrush = value;
		return value;
	}
	private Brush _innerLabelBrush;
	public Brush getInnerLabelBrush()
	{
		return this._innerLabelBrush;
	}

	public Brush setOuterLabelBrush(Brush value)
	{
		this._outerLabelBrush = value;
		return value;
	}
	private Brush _outerLabelBrush;
	public Brush getOuterLabelBrush()
	{
		return this._outerLabelBrush;
	}

	public Visibility setVisibility(Visibility value)
	{
		this._visibility = value;
		return value;
	}
	private Visibility _visibility;
	public Visibility getVisibility()
	{
		return this._visibility;
	}

	public double setOutlineThickness(double value)
	{
		this._outlineThickness = value;
		return value;
	}
	private double _outlineThickness;
	public double getOutlineThickness()
	{
		return this._outlineThickness;
	}

	public double setOpacity(double value)
	{
		this._opacity = value;
		return value;
	}
	private double _opacity;
	public double getOpacity()
	{
		return this._opacity;
	}

	/**
	 * factor1 weights source1 and factor2 weights source2, and the parameter order puts factor2
	 * first. With factor1 0.75 and factor2 0.25, lower left corners (0, 0) and (100, 40) blend to
	 * (25, 10). A non-null target is reused, so its existing curve lists are resized in place.
	 * Fill, label, outline, style, item and index are copied from source2 without blending.
	 */
	public static SliceAppearance interpolate(SliceAppearance target, SliceAppearance source1, SliceAppearance source2, double factor2, double factor1)
	{
		SliceAppearance result = target == null ? new SliceAppearance() : target;

		result.setFill(source2.getFill());

		result.setHasInnerLabel(source2.getHasInnerLabel());
		result.setInnerLabel(source2.getInnerLabel());

		if (source1.getHasInnerLabel() && source2.getHasInnerLabel())
		{
			result.setInnerLabelPosition(new Point(source1.getInnerLabelPosition().getX() * factor1 + source2.getInnerLabelPosition().getX() * factor2,
								source1.getInnerLabelPosition().getY() * factor1 + source2.getInnerLabelPosition().getY() * factor2));
		}
		else if (source2.getHasInnerLabel())
		{
			// When only source2 has a label, its position is scaled by factor2 alone with no
			// source1 term, so with factor2 0.25 a position (80, 40) becomes (20, 10); when
			// neither has a label, the result keeps whatever position it already had.
			result.setInnerLabelPosition(new Point(source2.getInnerLabelPosition().getX() * factor2,
								source2.getInnerLabelPosition().getY() * factor2));
		}

		result.setLowerLeft(new Point(source1.getLowerLeft().getX() * factor1 + source2.getLowerLeft().getX() * factor2,
							source1.getLowerLeft().getY() * factor1 + source2.getLowerLeft().getY() * factor2));
		result.setLowerRight(new Point(source1.getLowerRight().getX() * factor1 + source2.getLowerRight().getX() * factor2,
							source1.getLowerRight().getY() * factor1 + source2.getLowerRight().getY() * factor2));
		result.setUpperLeft(new Point(source1.getUpperLeft().getX() * factor1 + source2.getUpperLeft().getX() * factor2,
							source1.getUpperLeft().getY() * factor1 + source2.getUpperLeft().getY() * factor2));
		result.setUpperRight(new Point(source1.getUpperRight().getX() * factor1 + source2.getUpperRight().getX() * factor2,
							source1.getUpperRight().getY() * factor1 + source2.getUpperRight().getY() * factor2));
		result.setOffset(new Point(source1.getOffset().getX() * factor1 + source2.getOffset().getX() * factor2,
							source1.getOffset().getY() * factor1 + source2.getOffset().getY() * factor2));
		if (source2.getBezierPoints() != null)
		{
			PointList beziers1 = source1.getBezierPoints();

			// When source1 has no left curve, its upper left and lower left corners stand in as a
			// two-point curve, so the blend starts from that straight edge.
			if (beziers1 == null)
			{
				beziers1 = new PointList();

				beziers1.add(source1.getUpperLeft());
				beziers1.add(source1.getLowerLeft());
			}

			result.setBezierPoints(interpolatePoints(result.getBezierPoints(), beziers1, source2.getBezierPoints(), factor2, factor1));
		}
		else
		{
			// A null curve in source2 clears the result's curve, so initPoints falls back to the
			// corners.
			result.setBezierPoints(null);
		}

		if (source2.getRightBezierPoints() != null)
		{
			PointList beziersRight1 = source1.getRightBezierPoints();

			if (beziersRight1 == null)
			{
				beziersRight1 = new PointList();

				beziersRight1.add(source1.getLowerRight());
				beziersRight1.add(source1.getUpperRight());
			}

			result.setRightBezierPoints(interpolatePoints(result.getRightBezierPoints(), beziersRight1, source2.getRightBezierPoints(), factor2, factor1));
		}
		else
		{
			result.setRightBezierPoints(null);
		}

		result.setOutline(source2.getOutline());
		result.setStyle(source2.getStyle());
		result.setItem(source2.getItem());
		result.setIndex(source2.getIndex());
		// Must run last, after every corner and curve list is set, because the setters do not
		// rebuild the polygon.
		result.initPoints();

		return result;
	}

	/**
	 * Returns a list whose length is the larger of the two source counts, reusing target when it
	 * is given. Indices present in both lists are blended pairwise; past the end of the shorter
	 * list, that list's last point is repeated, or (0, 0) if it is empty. For example, with
	 * source1 [(0,0),(10,0)], source2 [(0,0),(20,0),(20,20)] and both factors 0.5, index 2 blends
	 * (10,0) with (20,20) to give (15,10). source2 must not be null.
	 */
	private static PointList interpolatePoints(PointList target, PointList source1, PointList source2, double factor2, double factor1)
	{
		PointList result = target == null ? new PointList() : target;
		PointList pointList1 = source1 == null ? new PointList() : source1;
		int oldCount = pointList1.getCount();
		int newCount = source2.getCount();
		int itemCount = Math.max(oldCount, newCount);

		if (result.getCount() < itemCount)
		{
			// New slots start as nulls; the loops below overwrite every one of them, since
			// together they cover index 0 up to itemCount - 1.
			result.insertRange(result.getCount(), new Point[itemCount - result.getCount()]);
		}

		if (result.getCount() > itemCount)
		{
			// Shrinking drops the surplus entries of a reused target, so stale points from an
			// earlier blend do not trail the new curve.
			result.removeRange(itemCount, result.getCount() - itemCount);
		}

		for (int i = 0; i < Math.min(oldCount, newCount); i++)
		{
			result.inner[i] = new Point(pointList1.inner[i].getX() * factor1 + source2.inner[i].getX() * factor2, pointList1.inner[i].getY() * factor1 + source2.inner[i].getY() * factor2);
		}

		if (oldCount < newCount)
		{
			// Missing source points are taken from the last available source point.
			Point last1 = oldCount > 0 ? pointList1.inner[oldCount - 1] : new Point(0, 0);

			for (int i = oldCount; i < newCount; i++)
			{
				result.inner[i] = new Point(last1.getX() * factor1 + source2.inner[i].getX() * factor2, last1.getY() * factor1 + source2.inner[i].getY() * factor2);
			}
		}

		if (oldCount > newCount)
		{
			Point last2 = newCount > 0 ? source2.inner[newCount - 1] : new Point(0, 0);

			for (int i = newCount; i < oldCount; i++)
			{
				result.inner[i] = new Point(pointList1.inner[i].getX() * factor1 + last2.getX() * factor2, pointList1.inner[i].getY() * factor1 + last2.getY() * factor2);
			}
		}

		return result;
	}

	// Intentionally empty; points are rebuilt by initPoints.
	private void updatePoints()
	{
	}
}
