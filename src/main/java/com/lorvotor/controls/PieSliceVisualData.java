/*
 * Holds a snapshot of one pie slice's geometry, selection and explode state, label text and
 * appearance, filled in through its setters. scaleByViewport turns the slice and leader paths,
 * when present, and the label bounds into fractions of a given viewport. serialize writes the
 * record out as brace-delimited name: value lines. Label bounds start empty and are rescaled only
 * once they hold a non-empty rect.
 */
package com.lorvotor.controls;

class PieSliceVisualData
{
	public PieSliceVisualData()
	{
		// Label bounds get a value here because serialize reads their fields without a null check.
		setLabelBounds(Rect.getEmpty());
	}

	private double _startAngle;
	public double setStartAngle(double value)
	{
		return this._startAngle = value;
	}
	public double getStartAngle()
	{
		return this._startAngle;
	}

	private double _endAngle;
	public double setEndAngle(double value)
	{
		return this._endAngle = value;
	}
	public double getEndAngle()
	{
		return this._endAngle;
	}

	private Point _origin;
	public Point setOrigin(Point value)
	{
		return this._origin = value;
	}
	public Point getOrigin()
	{
		return this._origin;
	}

	private Point _explodedOrigin;
	public Point setExplodedOrigin(Point value)
	{
		return this._explodedOrigin = value;
	}
	public Point getExplodedOrigin()
	{
		return this._explodedOrigin;
	}

	private double _radius;
	public double setRadius(double value)
	{
		return this._radius = value;
	}
	public double getRadius()
	{
		return this._radius;
	}

	private double _explodedRadius;
	public double setExplodedRadius(double value)
	{
		return this._explodedRadius = value;
	}
	public double getExplodedRadius()
	{
		return this._explodedRadius;
	}

	private double _innerExtentStart;
	public double setInnerExtentStart(double value)
	{
		return this._innerExtentStart = value;
	}
	public double getInnerExtentStart()
	{
		return this._innerExtentStart;
	}

	private double _innerExtentEnd;
	public double setInnerExtentEnd(double value)
	{
		return this._innerExtentEnd = value;
	}
	public double getInnerExtentEnd()
	{
		return this._innerExtentEnd;
	}

	private boolean _isSelected;
	public boolean setIsSelected(boolean value)
	{
		return this._isSelected = value;
	}
	public boolean getIsSelected()
	{
		return this._isSelected;
	}

	private boolean _isExploded;
	public boolean setIsExploded(boolean value)
	{
		return this._isExploded = value;
	}
	public boolean getIsExploded()
	{
		return this._isExploded;
	}

	private boolean _isOthersSlice;
	public boolean setIsOthersSlice(boolean value)
	{
		return this._isOthersSlice = value;
	}
	public boolean getIsOthersSlice()
	{
		return this._isOthersSlice;
	}

	private int _index;
	public int setIndex(int value)
	{
		return this._index = value;
	}
	public int getIndex()
	{
		return this._index;
	}

	private String _label;
	public String setLabel(String value)
	{
		return this._label = value;
	}
	public String getLabel()
	{
		return this._label;
	}

	private double _labelAngle;
	public double setLabelAngle(double value)
	{
		return this._labelAngle = value;
	}
	public double getLabelAngle()
	{
		return this._labelAngle;
	}

	private Rect _labelBounds;
	public Rect setLabelBounds(Rect value)
	{
		return this._labelBounds = value;
	}
	public Rect getLabelBounds()
	{
		return this._labelBounds;
	}

	private PrimitiveAppearanceData _appearance;
	public PrimitiveAppearanceData setAppearance(PrimitiveAppearanceData value)
	{
		return this._appearance = value;
	}
	public PrimitiveAppearanceData getAppearance()
	{
		return this._appearance;
	}

	private LabelAppearanceData _labelAppearance;
	public LabelAppearanceData setLabelAppearance(LabelAppearanceData value)
	{
		return this._labelAppearance = value;
	}
	public LabelAppearanceData getLabelAppearance()
	{
		return this._labelAppearance;
	}

	private PrimitiveAppearanceData _leaderLineAppearance;
	public PrimitiveAppearanceData setLeaderLineAppearance(PrimitiveAppearanceData value)
	{
		return this._leaderLineAppearance = value;
	}
	public PrimitiveAppearanceData getLeaderLineAppearance()
	{
		return this._leaderLineAppearance;
	}

	private PathVisualData _slicePath;
	public PathVisualData setSlicePath(PathVisualData value)
	{
		return this._slicePath = value;
	}
	public PathVisualData getSlicePath()
	{
		return this._slicePath;
	}

	private PathVisualData _leaderLinePath;
	public PathVisualData setLeaderLinePath(PathVisualData value)
	{
		return this._leaderLinePath = value;
	}
	public PathVisualData getLeaderLinePath()
	{
		return this._leaderLinePath;
	}

	/**
	 * Maps absolute coordinates to viewport fractions: each edge becomes (edge minus viewport
	 * origin) divided by the viewport size. E.g. viewport left 100 and width 400 turn a label
	 * spanning 300 to 500 into left 0.5, width 0.5. A zero-width or zero-height viewport yields
	 * infinite or NaN values, and a second call rescales values that are already scaled.
	 */
	public void scaleByViewport(Rect viewport)
	{
		if (this.getSlicePath() != null)
		{
			this.getSlicePath().scaleByViewport(viewport);
		}
		if (this.getLeaderLinePath() != null)
		{
			this.getLeaderLinePath().scaleByViewport(viewport);
		}

		// Empty bounds, as set by the constructor, are left untouched.
		if (!this.getLabelBounds().getIsEmpty())
		{
			double labelLeft = (this.getLabelBounds()._left - viewport._left) / viewport._width;
			double labelTop = (this.getLabelBounds()._top - viewport._top) / viewport._height;
			double labelRight = (this.getLabelBounds()._right - viewport._left) / viewport._width;
			double labelBottom = (this.getLabelBounds()._bottom - viewport._top) / viewport._height;

			// Width and height come from the differences of the scaled edges, which equals the
			// original size divided by the viewport size.
			this.setLabelBounds(new Rect(labelLeft, labelTop, labelRight - labelLeft, labelBottom - labelTop));
		}
	}

	/**
	 * Only the label appearance is rescaled, and it must be set because it is dereferenced without
	 * a null check.
	 */
	public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
	{
		this.getLabelAppearance().scaleFromDevicePixels(options);
	}

	/**
	 * Optional parts are written only when non-null, each on its own line ending in ", ". The
	 * leader line path is also dropped when its own serialize returns null. Label angle and label
	 * bounds are always written, the bounds as left, top, width and height, before the closing
	 * brace.
	 */
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();

		sb.appendLine("{");

		if (this.getLabel() != null)
		{
			// The label text is placed between double quotes exactly as stored.
			sb.appendLine(StringHelper.add(StringHelper.add("label: \"", this.getLabel()), "\", "));
		}

		if (this.getAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("appearance: ", this.getAppearance().serialize()), ", "));
		}

		if (this.getLabelAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("labelAppearance: ", this.getLabelAppearance().serialize()), ", "));
		}

		if (this.getLeaderLineAppearance() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("leaderLineAppearance: ", this.getLeaderLineAppearance().serialize()), ", "));
		}

		if (this.getSlicePath() != null)
		{
			sb.appendLine(StringHelper.add(StringHelper.add("slicePath: ", this.getSlicePath().serialize()), ", "));
		}

		if (this.getLeaderLinePath() != null)
		{
			String leaderLinePath = this.getLeaderLinePath().serialize();

			if (leaderLinePath != null)
			{
				sb.appendLine(StringHelper.add(StringHelper.add("leaderLinePath: ", leaderLinePath), ", "));
			}
		}

		sb.appendLine(StringHelper.add(StringHelper.add("labelAngle: ", this.getLabelAngle()), ", "));

		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelBounds: { left: ", this.getLabelBounds()._left), ", top: "), this.getLabelBounds()._top), ", width: "), this.getLabelBounds()._width), ", height: "), this.getLabelBounds()._height), "}"));

		sb.appendLine("}");

		return sb.toString();
	}
}
