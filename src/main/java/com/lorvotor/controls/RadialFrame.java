package com.lorvotor.controls;

/**
 * One prepared state of a radial series: each bucket holds its angle and its low and high radius,
 * with the marker positions and the trend line in pixels.
 */
class RadialFrame extends CategoryFrame
{
	public RadialFrame(int count)
	{
		super(count);
	}
}
