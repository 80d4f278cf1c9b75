/*
 * Five named options for transition-in speed; declaration order fixes each ordinal.
 */
package com.lorvotor.controls;

public enum TransitionInSpeedType
{
	AUTO,
	NORMAL,
	VALUE_SCALED,
	INDEX_SCALED,
	RANDOM
}
