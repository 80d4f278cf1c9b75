package com.lorvotor.controls;

/**
 * Shape of the cap drawn at the needle's pivot.
 */
public enum RadialGaugePivotShape
{
	/**
	 * A circle drawn over the needle.
	 */
	CIRCLE_OVERLAY,

	/**
	 * A circle drawn under the needle.
	 */
	CIRCLE_UNDERLAY
}
