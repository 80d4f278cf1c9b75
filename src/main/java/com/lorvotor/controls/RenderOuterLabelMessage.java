/*
 * Carries what is needed to render one outer label: the label object, its position, the width
 * available for outer labels, and the slice it belongs to. Each setter returns the value it
 * stored.
 */
package com.lorvotor.controls;

class RenderOuterLabelMessage extends RenderingMessage
{
	private Object _label;
	public Object setLabel(Object value)
	{
		_label = value;
		return value;
	}
	public Object getLabel()
	{
		return _label;
	}
	private Point _position;
	public Point setPosition(Point value)
	{
		_position = value;
		return value;
	}
	public Point getPosition()
	{
		return _position;
	}
	private double _outerLabelWidth;
	public double setOuterLabelWidth(double value)
	{
		_outerLabelWidth = value;
		return value;
	}
	public double getOuterLabelWidth()
	{
		return _outerLabelWidth;
	}

	/**
	 * Calls toString on the label and the position, so printing a message that has neither set
	 * throws NullPointerException. The slice info is not included.
	 */
	@Override
	public String toString()
	{
		String s = "RenderOuterLabelMessage[";
		s += this.getLabel().toString();
		s += ", ";
		s += this.getPosition().toString();
		s += ", ";
		s += NumberUtil.doubleToString(this.getOuterLabelWidth());
		s += "]";
		return s;
	}
	private SliceInfo _sliceInfo;
	public SliceInfo setSliceInfo(SliceInfo value)
	{
		_sliceInfo = value;
		return value;
	}
	public SliceInfo getSliceInfo()
	{
		return _sliceInfo;
	}
}
