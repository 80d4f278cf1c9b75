/*
 * Ways content may be stretched to fit the space it is given.
 */
package com.lorvotor.controls;

public enum Stretch
{
	NONE,
	FILL,
	UNIFORM,
	UNIFORM_TO_FILL
}
