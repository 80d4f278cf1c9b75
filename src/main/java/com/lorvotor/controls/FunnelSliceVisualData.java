/*
 * Holds the computed geometry and styling of one funnel slice: its index, selection state, inner
 * and outer label texts with their appearances, positions and bounding rectangles, the slice's
 * polygon points, and its visibility. scaleByViewport rewrites the bounds and points in place as
 * fractions of a viewport. serialize renders the current values as a brace-delimited text object,
 * so calling it after scaling emits the relative coordinates.
 */
package com.lorvotor.controls;

class FunnelSliceVisualData
{
	/**
	 * An appearance and an empty point collection are created up front, so scaleByViewport and
	 * serialize find a non-null point list unless setSlicePoints is later given null; the label
	 * appearances, positions, bounds and visibility start as null.
	 */
	public FunnelSliceVisualData()
	{
		this.setAppearance(new PrimitiveAppearanceData());
		this.setSlicePoints(new PointCollection());
	}

	private boolean _isSelected;
	public boolean setIsSelected(boolean value)
	{
		_isSelected = value;
		return value;
	}

	public boolean getIsSelected()
	{
		return _isSelected;
	}

	private int _index;
	public int setIndex(int value)
	{
		_index = value;
		return value;
	}

	public int getIndex()
	{
		return _index;
	}

	private String _innerLabel;
	public String setInnerLabel(String value)
	{
		_innerLabel = value;
		return value;
	}

	public String getInnerLabel()
	{
		return _innerLabel;
	}

	private String _outerLabel;
	public String setOuterLabel(String value)
	{
		_outerLabel = value;
		return value;
	}

	public String getOuterLabel()
	{
		return _outerLabel;
	}

	private PrimitiveAppearanceData _appearance;
	public PrimitiveAppearanceData setAppearance(PrimitiveAppearanceData value)
	{
		_appearance = value;
		return value;
	}

	public PrimitiveAppearanceData getAppearance()
	{
		return _appearance;
	}

	private LabelAppearanceData _innerLabelAppearance;
	public LabelAppearanceData setInnerLabelAppearance(LabelAppearanceData value)
	{
		_innerLabelAppearance = value;
		return value;
	}

	public LabelAppearanceData getInnerLabelAppearance()
	{
		return _innerLabelAppearance;
	}

	private LabelAppearanceData _outerLabelAppearance;
	public LabelAppearanceData setOuterLabelAppearance(LabelAppearanceData value)
	{
		_outerLabelAppearance = value;
		return value;
	}

	public LabelAppearanceData getOuterLabelAppearance()
	{
		return _outerLabelAppearance;
	}

	private PointCollection _slicePoints;
	public PointCollection setSlicePoints(PointCollection value)
	{
		_slicePoints = value;
		return value;
	}

	public PointCollection getSlicePoints()
	{
		return _slicePoints;
	}

	private Point _innerLabelPosition;
	public Point setInnerLabelPosition(Point value)
	{
		_innerLabelPosition = value;
		return value;
	}

	public Point getInnerLabelPosition()
	{
		return _innerLabelPosition;
	}

	private Point _outerLabelPosition;
	public Point setOuterLabelPosition(Point value)
	{
		_outerLabelPosition = value;
		return value;
	}

	public Point getOuterLabelPosition()
	{
		return _outerLabelPosition;
	}

	private Rect _outerLabelBounds;
	public Rect setOuterLabelBounds(Rect value)
	{
		_outerLabelBounds = value;
		return value;
	}

	public Rect getOuterLabelBounds()
	{
		return _outerLabelBounds;
	}

	private Rect _innerLabelBounds;
	public Rect setInnerLabelBounds(Rect value)
	{
		_innerLabelBounds = value;
		return value;
	}

	public Rect getInnerLabelBounds()
	{
		return _innerLabelBounds;
	}

	private Visibility _visibility;
	public Visibility setVisibility(Visibility value)
	{
		_visibility = value;
		return value;
	}

	public Visibility getVisibility()
	{
		return _visibility;
	}

	/// <summary>
	///  Scales the current FunnelSliceVisualData relative to a provided Rect viewport.
	/// </summary>
	public void scaleByViewport(Rect viewport)
	{
		// Each bound becomes a fraction of the viewport: with a viewport at left 100 and width
		// 200, a bound from left 150 to right 250 becomes left 0.25, right 0.75 and width 0.5. A
		// zero viewport width or height makes the double division yield infinity or NaN rather
		// than throwing.
		if (this.getOuterLabelBounds() != null)
		{
			double left = (this.getOuterLabelBounds()._left - viewport._left) / viewport._width;
			double right = (this.getOuterLabelBounds()._right - viewport._left) / viewport._width;
			double top = (this.getOuterLabelBounds()._top - viewport._top) / viewport._height;
			double bottom = (this.getOuterLabelBounds()._bottom - viewport._top) / viewport._height;

			// A new Rect replaces the old one, so any other holder of the previous bounds object
			// keeps the unscaled values.
			this.setOuterLabelBounds(new Rect(left, top, right - left, bottom - top));
		}

		if (this.getInnerLabelBounds() != null)
		{
			double left = (this.getInnerLabelBounds()._left - viewport._left) / viewport._width;
			double right = (this.getInnerLabelBounds()._right - viewport._left) / viewport._width;
			double top = (this.getInnerLabelBounds()._top - viewport._top) / viewport._height;
			double bottom = (this.getInnerLabelBounds()._bottom - viewport._top) / viewport._height;

			this.setInnerLabelBounds(new Rect(left, top, right - left, bottom - top));
		}

		// scale the slice points

		PointCollection scaledPoints = new PointCollection();

		// Points go into a new collection that replaces the old one only after the loop, so the
		// enumeration never sees a modified list; calling this method twice scales already
		// relative values a second time.
		IEnumerator__1<Point> enumerator = this.getSlicePoints().getEnumerator();
		
		while (enumerator.moveNext())
		{
			Point slicePoint = enumerator.getCurrent();
			double x = (slicePoint.getX() - viewport._left) / viewport._width;
			double y = (slicePoint.getY() - viewport._top) / viewport._height;

			scaledPoints.add(new Point(x, y));
		}

		this.setSlicePoints(scaledPoints);
	}

	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");

		// The index is always written; each other reference field is emitted only when non-null,
		// and every emitted entry ends with a comma, so only the final isSelected entry lacks one.
		sb.appendLine(StringHelper.add(StringHelper.add("index: ", this.getIndex()), ", "));

		if (this.getInnerLabel() != null)
		{
			// The label text is placed between double quotes exactly as stored, with no escaping
			// of characters inside it.
			sb.appendLine(StringHelper.add(StringHelper.add("innerLabel: \"", this.getInnerLabel()), "\", "));
		}

		if (this.getOuterLabel() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("outerLabel: \"", this.getOuterLabel()), "\", "));
		}

		if (this.getAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("appearance: ", this.getAppearance().serialize()), ", "));
		}

		if (this.getInnerLabelAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("innerLabelAppearance: ", this.getInnerLabelAppearance().serialize()), ", "));
		}

		if (this.getOuterLabelAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("outerLabelAppearance: ", this.getOuterLabelAppearance().serialize()), ", "));
		}

		if (this.getSlicePoints() != null)
		{
			sb.appendLine("slicePoints: [");

			// Points are read by position from the collection's inner array up to getCount, and a
			// comma follows every point except the last; for three points the separators come
			// after the first and second only.
			for (int i = 0; i < this.getSlicePoints().getCount(); i++)
			{
				sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("{ x: ",
						this.getSlicePoints().inner[i].getX()), ", y: "), this.getSlicePoints().inner[i].getY()), " }"));

				if (i < this.getSlicePoints().getCount() - 1)
				{
					sb.append(",");
				}
			}

			sb.appendLine("], ");
		}

		if (this.getInnerLabelBounds() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
							StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
							"innerLabelBounds: { left: ", this.getInnerLabelBounds()._left),
							", top: "), this.getInnerLabelBounds()._top),
							", width: "), this.getInnerLabelBounds()._width),
							", height: "), this.getInnerLabelBounds()._height), "}, "));
		}

		if (this.getOuterLabelBounds() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
							StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(
							"outerLabelBounds: { left: ", this.getOuterLabelBounds()._left),
							", top: "), this.getOuterLabelBounds()._top),
							", width: "), this.getOuterLabelBounds()._width),
							", height: "), this.getOuterLabelBounds()._height), "}, "));
		}

		// isSelected is written last in every case and carries no trailing comma, closing the
		// comma sequence of the entries before it.
		sb.appendLine(StringHelper.add("isSelected: ", this.getIsSelected() ? "true" : "false"));

		sb.appendLine("}");

		return sb.toString();
	}
}
