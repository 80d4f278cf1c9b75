package com.lorvotor.controls;

/**
 * Event arguments for the placement of a linear scale label. Width, height and offsets set here
 * are used to lay out and draw the label.
 */
public class LinearGraphAlignLabelEvent
{
	private AlignLinearGraphLabelEventArgs _args;

	LinearGraphAlignLabelEvent(AlignLinearGraphLabelEventArgs args)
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

	/**
	 * Gets the horizontal offset of the label from its anchor.
	 */
	public double getOffsetX()
	{
		return _args.offsetX;
	}

	public void setOffsetX(double value)
	{
		_args.offsetX = value;
	}

	/**
	 * Gets the vertical offset of the label from its anchor.
	 */
	public double getOffsetY()
	{
		return _args.offsetY;
	}

	public void setOffsetY(double value)
	{
		_args.offsetY = value;
	}
}
