package com.lorvotor.controls;

/**
 * How the ends of the scale band are shaped where they run past the first and last values.
 */
public enum RadialGaugeScaleOversweepShape
{
	/**
	 * Fitted, unless the backing is circular.
	 */
	AUTO,

	/**
	 * The ends are cut along the radius.
	 */
	CIRCULAR,

	/**
	 * The ends are cut parallel to the edges at the first and last values.
	 */
	FITTED
}
