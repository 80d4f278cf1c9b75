/*
 * Three grid placements: none, before the series, or behind it.
 */
package com.lorvotor.controls;

public enum GridMode
{
	NONE,
	BEFORE_SERIES,
	BEHIND_SERIES
}
