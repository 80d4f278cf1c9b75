package com.lorvotor.controls;

/**
 * Shape of the area drawn behind the gauge's scale.
 */
public enum RadialGaugeBackingShape
{
	/**
	 * A full disk.
	 */
	CIRCULAR,

	/**
	 * A sector fitted to the scale's sweep, widened by the backing oversweep, with rounded corners.
	 */
	FITTED
}
