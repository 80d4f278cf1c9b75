package com.lorvotor.controls;

/**
 * A gradient along a line from (startX, startY) to (endX, endY), in fractions of the filled
 * shape's bounds. Without useCustomDirection the gradient runs left to right.
 */
class LinearGradientBrush extends Brush
{
	public GradientStop[] gradientStops = new GradientStop[0];
	public boolean useCustomDirection;
	public double startX = 0;
	public double startY = 0;
	public double endX = 1;
	public double endY = 0;

	public LinearGradientBrush()
	{
		isGradient = true;
	}

	/**
	 * Copies the direction and each stop, so the stops of the copy can be changed on their own.
	 */
	@Override
	public LinearGradientBrush clone()
	{
		LinearGradientBrush copy = new LinearGradientBrush();
		copy.useCustomDirection = useCustomDirection;
		copy.startX = startX;
		copy.startY = startY;
		copy.endX = endX;
		copy.endY = endY;
		copy.gradientStops = new GradientStop[gradientStops.length];
		for (int i = 0; i < gradientStops.length; i++)
		{
			copy.gradientStops[i] = gradientStops[i].clone();
		}
		return copy;
	}
}
