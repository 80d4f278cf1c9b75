package com.lorvotor.controls;

/**
 * Shape of the radial gauge's needle.
 */
public enum RadialGaugeNeedleShape
{
	/**
	 * A bar from the start extent to the end extent, tapering from the start width to the end
	 * width, with optional base and point shoulders.
	 */
	NEEDLE
}
