/*
 * Holds the state of one funnel slice for animation and export. The constructor always creates a
 * SliceAppearance, so getSlice returns non-null unless it is later set to null. interpolate blends
 * two slices into a reused or new target. exportVisualData flattens the current state into a
 * FunnelSliceVisualData, copying the points and turning the labels into text.
 */
package com.lorvotor.controls;

/**
 * One funnel slice of a frame: its appearance (outline, brushes, inner label) and its outer
 * label with where that goes.
 */
class SliceInfo
{
	public SliceInfo()
	{
		setSlice(new SliceAppearance());
	}

	private SliceAppearance _slice;
	public SliceAppearance setSlice(SliceAppearance value)
	{
		return _slice = value;
	}
	public SliceAppearance getSlice()
	{
		return _slice;
	}

	private int _index;
	public int setIndex(int value)
	{
		return _index = value;
	}
	public int getIndex()
	{
		return _index;
	}

	private Object _outerLabel;
	public Object setOuterLabel(Object value)
	{
		return _outerLabel = value;
	}
	public Object getOuterLabel()
	{
		return _outerLabel;
	}

	private boolean _hasOuterLabel;
	public boolean setHasOuterLabel(boolean value)
	{
		return _hasOuterLabel = value;
	}
	public boolean getHasOuterLabel()
	{
		// Both the flag and a label object are required, so a set flag with a null label reads
		// false, and exportVisualData never calls toString on a null outer label.
		return _hasOuterLabel && _outerLabel != null;
	}

	private Point _outerLabelPosition = new Point(0, 0);
	public Point setOuterLabelPosition(Point value)
	{
		return _outerLabelPosition = value;
	}
	public Point getOuterLabelPosition()
	{
		return _outerLabelPosition;
	}

	private boolean _isSelected;
	public boolean setIsSelected(boolean value)
	{
		return _isSelected = value;
	}
	public boolean getIsSelected()
	{
		return _isSelected;
	}

	/**
	 * Blends two slices as SliceAppearance.interpolate does; the labels, index and selection are
	 * b's, only the outer label's position moves.
	 */
	public static SliceInfo interpolate(SliceInfo target, SliceInfo a, SliceInfo b, double progress, double inverseProgress)
	{
		// A passed-in target is reused and returned; null makes a new SliceInfo.
		SliceInfo result = target == null ? new SliceInfo() : target;
		result.setSlice(SliceAppearance.interpolate(result.getSlice(), a.getSlice(), b.getSlice(), progress, inverseProgress));
		result.setIndex(b.getIndex());
		result.setOuterLabel(b.getOuterLabel());
		result.setHasOuterLabel(b.getHasOuterLabel());
		result.setIsSelected(b.getIsSelected());
		// Linear blend: with progress 0.25 and inverseProgress 0.75, a at x=100 and b at x=200
		// gives x=125. The caller supplies both weights, and nothing here computes one from the
		// other.
		result.setOuterLabelPosition(new Point(a.getOuterLabelPosition().getX() * inverseProgress + b.getOuterLabelPosition().getX() * progress,
			a.getOuterLabelPosition().getY() * inverseProgress + b.getOuterLabelPosition().getY() * progress));
		// These appearance properties are then set straight from b, replacing whatever
		// SliceAppearance.interpolate produced for them.
		result.getSlice().setOpacity(b.getSlice().getOpacity());
		result.getSlice().setVisibility(b.getSlice().getVisibility());
		result.getSlice().setOutlineThickness(b.getSlice().getOutlineThickness());
		result.getSlice().setInnerLabelBounds(b.getSlice().getInnerLabelBounds());
		result.getSlice().setOuterLabelBounds(b.getSlice().getOuterLabelBounds());
		result.getSlice().setInnerLabelBrush(b.getSlice().getInnerLabelBrush());
		result.getSlice().setOuterLabelBrush(b.getSlice().getOuterLabelBrush());
		return result;
	}

	public FunnelSliceVisualData exportVisualData()
	{
		SliceAppearance slice = getSlice();
		FunnelSliceVisualData data = new FunnelSliceVisualData();
		data.setIndex(getIndex());
		data.setIsSelected(getIsSelected());
		data.setVisibility(slice.getVisibility());
		// A style whose fill is set takes precedence; otherwise the slice's own fill is used. The
		// outline is chosen the same way from the style's stroke.
		Brush fill = slice.getStyle() != null && slice.getStyle().getFill() != null ? slice.getStyle().getFill() : slice.getFill();
		Brush outline = slice.getStyle() != null && slice.getStyle().getStroke() != null ? slice.getStyle().getStroke() : slice.getOutline();
		data.getAppearance().setFill(AppearanceHelper.fromBrush(fill));
		data.getAppearance().setStroke(AppearanceHelper.fromBrush(outline));
		data.getAppearance().setStrokeThickness(slice.getOutlineThickness());
		// Anything except COLLAPSED counts as visible.
		data.getAppearance().setIsVisible(slice.getVisibility() != Visibility.COLLAPSED);
		data.getAppearance().setOpacity(slice.getOpacity());
		if (slice.getPoints() != null)
		{
			for (int i = 0; i < slice.getPoints().getCount(); i++)
			{
				Point p = slice.getPoints().inner[i];
				// The exported points are new Point objects, not the slice's own instances.
				data.getSlicePoints().add(new Point(p.getX(), p.getY()));
			}
		}
		if (slice.getHasInnerLabel())
		{
			data.setInnerLabel(slice.getInnerLabel().toString());
			data.setInnerLabelPosition(slice.getInnerLabelPosition());
			data.setInnerLabelBounds(slice.getInnerLabelBounds());
			data.setInnerLabelAppearance(labelAppearance(slice.getInnerLabel().toString(), slice.getInnerLabelBrush()));
		}
		if (getHasOuterLabel())
		{
			data.setOuterLabel(getOuterLabel().toString());
			data.setOuterLabelPosition(getOuterLabelPosition());
			data.setOuterLabelBounds(slice.getOuterLabelBounds());
			data.setOuterLabelAppearance(labelAppearance(getOuterLabel().toString(), slice.getOuterLabelBrush()));
		}
		return data;
	}

	private static LabelAppearanceData labelAppearance(String text, Brush brush)
	{
		LabelAppearanceData data = new LabelAppearanceData();
		data.setText(text);
		data.setTextColor(AppearanceHelper.fromBrush(brush));
		// Label appearance is always visible and fully opaque; only the text colour comes from the
		// slice's brush.
		data.setIsVisible(true);
		data.setOpacity(1.0);
		return data;
	}
}
