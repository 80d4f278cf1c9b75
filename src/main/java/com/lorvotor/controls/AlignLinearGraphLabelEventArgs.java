package com.lorvotor.controls;

/**
 * Passed to an AlignLinearGraphLabelHandler for each label. The handler may change the size and
 * the offsets of the label from its anchor on the scale.
 */
class AlignLinearGraphLabelEventArgs extends EventArgs
{
	public double value;
	public String label;
	public double actualMinimumValue;
	public double actualMaximumValue;
	public double width;
	public double height;
	public double offsetX;
	public double offsetY;
}
