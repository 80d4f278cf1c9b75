package com.lorvotor.controls;

/**
 * Arguments of the radial gauge's FormatLabel hook. Angles are in radians; a handler may replace
 * label.
 */
class FormatRadialGaugeLabelEventArgs extends EventArgs
{
	public double startAngle;
	public double endAngle;
	public double actualMinimumValue;
	public double actualMaximumValue;
	public double angle;
	public double value;
	public String label;
}
