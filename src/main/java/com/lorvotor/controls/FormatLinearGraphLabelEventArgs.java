package com.lorvotor.controls;

/**
 * Passed to a FormatLinearGraphLabelHandler for each label. The handler may replace label.
 */
class FormatLinearGraphLabelEventArgs extends EventArgs
{
	public double value;
	public String label;
	public double actualMinimumValue;
	public double actualMaximumValue;
}
