/*
 * Wraps an AlignRadialGaugeLabelEventArgs. The angle, value and range fields are read-only, while
 * label, size and offsets have setters that store straight into the wrapped args, so whoever holds
 * those args reads the changes.
 */
package com.lorvotor.controls;

/**
 * A measured scale label being placed. Angles are in radians. The offsets move the label's
 * top-left corner away from its anchor on the label circle.
 */
public class RadialGaugeAlignLabelEvent
{
	private AlignRadialGaugeLabelEventArgs _args;

	/**
	 * Package-private, so only this package raises the event; the args are held by reference.
	 */
	RadialGaugeAlignLabelEvent(AlignRadialGaugeLabelEventArgs args)
	{
		_args = args;
	}

	public double getStartAngle()
	{
		return _args.startAngle;
	}

	public double getEndAngle()
	{
		return _args.endAngle;
	}

	public double getActualMinimumValue()
	{
		return _args.actualMinimumValue;
	}

	public double getActualMaximumValue()
	{
		return _args.actualMaximumValue;
	}

	public double getAngle()
	{
		return _args.angle;
	}

	public double getValue()
	{
		return _args.value;
	}

	public String getLabel()
	{
		return _args.label;
	}

	/**
	 * Changing the text does not update the width or height; set them too if the size changes.
	 */
	public void setLabel(String value)
	{
		_args.label = value;
	}

	public double getWidth()
	{
		return _args.width;
	}

	public void setWidth(double value)
	{
		_args.width = value;
	}

	public double getHeight()
	{
		return _args.height;
	}

	public void setHeight(double value)
	{
		_args.height = value;
	}

	public double getOffsetX()
	{
		return _args.offsetX;
	}

	public void setOffsetX(double value)
	{
		_args.offsetX = value;
	}

	public double getOffsetY()
	{
		return _args.offsetY;
	}

	public void setOffsetY(double value)
	{
		_args.offsetY = value;
	}
}
