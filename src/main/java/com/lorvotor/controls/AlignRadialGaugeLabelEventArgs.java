package com.lorvotor.controls;

/**
 * Arguments of the radial gauge's AlignLabel hook. Angles are in radians. The offsets move the
 * label's top-left corner away from its anchor on the label circle; a handler may change the size,
 * the offsets and the label.
 */
class AlignRadialGaugeLabelEventArgs extends EventArgs
{
	public double startAngle;
	public double endAngle;
	public double actualMinimumValue;
	public double actualMaximumValue;
	public double angle;
	public double value;
	public String label;
	public double width;
	public double height;
	public double offsetX;
	public double offsetY;
}
