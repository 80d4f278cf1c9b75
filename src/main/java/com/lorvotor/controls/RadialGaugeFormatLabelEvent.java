/*
 * Wraps a FormatRadialGaugeLabelEventArgs; only the label is writable, and setLabel stores into
 * the wrapped args, so whoever holds those args sees the new text.
 */
package com.lorvotor.controls;

/**
 * A scale label being formatted. Angles are in radians; setLabel changes the text shown.
 */
public class RadialGaugeFormatLabelEvent
{
	private FormatRadialGaugeLabelEventArgs _args;

	/**
	 * Package-private: only code in this package creates the event.
	 */
	RadialGaugeFormatLabelEvent(FormatRadialGaugeLabelEventArgs args)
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

	public void setLabel(String value)
	{
		_args.label = value;
	}
}
