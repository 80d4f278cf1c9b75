package com.lorvotor.controls;

/**
 * Event arguments for the formatting of a linear scale label. The label set here is the text
 * drawn.
 */
public class LinearGraphFormatLabelEvent
{
	private FormatLinearGraphLabelEventArgs _args;

	LinearGraphFormatLabelEvent(FormatLinearGraphLabelEventArgs args)
	{
		_args = args;
	}

	/**
	 * Gets the scale value the label stands for.
	 */
	public double getValue()
	{
		return _args.value;
	}

	/**
	 * Gets the actual minimum value of the scale.
	 */
	public double getActualMinimumValue()
	{
		return _args.actualMinimumValue;
	}

	/**
	 * Gets the actual maximum value of the scale.
	 */
	public double getActualMaximumValue()
	{
		return _args.actualMaximumValue;
	}

	/**
	 * Gets the label text.
	 */
	public String getLabel()
	{
		return _args.label;
	}

	/**
	 * Sets the label text.
	 */
	public void setLabel(String value)
	{
		_args.label = value;
	}
}
