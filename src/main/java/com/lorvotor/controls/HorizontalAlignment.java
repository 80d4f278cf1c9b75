/*
 * Two horizontal placements are defined: left and centre.
 */
package com.lorvotor.controls;

public enum HorizontalAlignment
{
	LEFT,
	CENTER
}
