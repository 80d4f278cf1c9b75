/*
 * Records one animation state of the category tooltip: the tooltip's x, y, width and height, plus
 * the pointer's x and y. Every value starts as NaN. interpolate fills this frame from two other
 * frames, blending each of the six values on its own by the same fraction.
 */
package com.lorvotor.controls;

class CategoryToolTipLayerFrame extends Frame
{
	private double _tooltipYCoord;
	public double setTooltipYCoord(double value)
	{
		_tooltipYCoord = value;
		return value;
	}
	public double getTooltipYCoord()
	{
		return _tooltipYCoord;
	}
	
	private double _tooltipXCoord;
	public double setTooltipXCoord(double value)
	{
		_tooltipXCoord = value;
		return value;
	}
	public double getTooltipXCoord()
	{
		return _tooltipXCoord;
	}

	
	private double _pointerPositionYCoord;
	public double setPointerPositionYCoord(double value)
	{
		_pointerPositionYCoord = value;
		return value;
	}
	public double getPointerPositionYCoord()
	{
		return _pointerPositionYCoord;
	}

	
	private double _pointerPositionXCoord;
	public double setPointerPositionXCoord(double value)
	{
		_pointerPositionXCoord = value;
		return value;
	}
	public double getPointerPositionXCoord()
	{
		return _pointerPositionXCoord;
	}

	
	private double _tooltipWidth;
	public double setTooltipWidth(double value)
	{
		_tooltipWidth = value;
		return value;
	}
	public double getTooltipWidth()
	{
		return _tooltipWidth;
	}

	
	private double _tooltipHeight;
	public double setTooltipHeight(double value)
	{
		_tooltipHeight = value;
		return value;
	}
	public double getTooltipHeight()
	{
		return _tooltipHeight;
	}

	/**
	 * NaN marks a value as not yet known. interpolate treats a NaN in the starting frame as a
	 * signal to take the end frame's value directly.
	 */
	public CategoryToolTipLayerFrame()
	{
		setTooltipXCoord(Double.NaN);
		setTooltipYCoord(Double.NaN);
		setPointerPositionXCoord(Double.NaN);
		setPointerPositionYCoord(Double.NaN);
		setTooltipWidth(Double.NaN);
		setTooltipHeight(Double.NaN);
	}
	
	@Override
	public void interpolate(float fraction, Frame frame1, Frame frame2)
	{
	    // Both frames must be CategoryToolTipLayerFrame instances, or these casts throw
	    // ClassCastException. This frame may itself be one of the inputs, because each value is
	    // read from the sources before this frame's copy of that value is written.
	    CategoryToolTipLayerFrame actualFrame1 = (CategoryToolTipLayerFrame)frame1;
	    CategoryToolTipLayerFrame actualFrame2 = (CategoryToolTipLayerFrame)frame2;

	    // Linear blend a + (b - a) * fraction: with a start of 10, an end of 30 and fraction 0.25,
	    // the result is 10 + 20 * 0.25 = 15. A NaN start would make the formula NaN, so the end
	    // value is copied instead and the value jumps straight there. A NaN end with a real start
	    // still yields NaN. The same rule repeats below for each of the remaining five values.
	    if (Double.isNaN(actualFrame1.getTooltipXCoord()))
	        this.setTooltipXCoord( actualFrame2.getTooltipXCoord());
	    else
	        this.setTooltipXCoord( actualFrame1.getTooltipXCoord() + (actualFrame2.getTooltipXCoord() - actualFrame1.getTooltipXCoord()) * fraction);

	    if (Double.isNaN(actualFrame1.getTooltipYCoord()))
	        this.setTooltipYCoord( actualFrame2.getTooltipYCoord());
	    else
	        this.setTooltipYCoord( actualFrame1.getTooltipYCoord() + (actualFrame2.getTooltipYCoord() - actualFrame1.getTooltipYCoord()) * fraction);

	    if (Double.isNaN(actualFrame1.getPointerPositionXCoord()))
	        this.setPointerPositionXCoord( actualFrame2.getPointerPositionXCoord());
	    else
	        this.setPointerPositionXCoord( actualFrame1.getPointerPositionXCoord() + (actualFrame2.getPointerPositionXCoord() - actualFrame1.getPointerPositionXCoord()) * fraction);

	    if (Double.isNaN(actualFrame1.getPointerPositionYCoord()))
	        this.setPointerPositionYCoord( actualFrame2.getPointerPositionYCoord());
	    else
	        this.setPointerPositionYCoord( actualFrame1.getPointerPositionYCoord() + (actualFrame2.getPointerPositionYCoord() - actualFrame1.getPointerPositionYCoord()) * fraction);

	    if (Double.isNaN(actualFrame1.getTooltipWidth()))
	        this.setTooltipWidth( actualFrame2.getTooltipWidth());
	    else
	        this.setTooltipWidth( actualFrame1.getTooltipWidth() + (actualFrame2.getTooltipWidth() - actualFrame1.getTooltipWidth()) * fraction);

	    if (Double.isNaN(actualFrame1.getTooltipHeight()))
	        this.setTooltipHeight( actualFrame2.getTooltipHeight());
	    else
	        this.setTooltipHeight( actualFrame1.getTooltipHeight() + (actualFrame2.getTooltipHeight() - actualFrame1.getTooltipHeight()) * fraction);
	}
}
