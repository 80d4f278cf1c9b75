/*
 * The two directions an arc can be swept: clockwise or counterclockwise.
 */
package com.lorvotor.controls;

public enum SweepDirection
{
	CLOCKWISE,
	COUNTERCLOCKWISE
}
