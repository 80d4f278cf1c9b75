/*
 * The two display states a slice can take; buildFrame always sets VISIBLE.
 */
package com.lorvotor.controls;

public enum Visibility
{
	VISIBLE,
	COLLAPSED
}
