package com.lorvotor.controls;

/**
 * Which label is left out when the scale is a full circle and the first and last labels fall on
 * the same angle.
 */
public enum RadialGaugeDuplicateLabelOmissionStrategy
{
	OMIT_FIRST,

	OMIT_LAST,

	OMIT_BOTH,

	OMIT_NEITHER
}
