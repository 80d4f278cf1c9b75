/*
 * Enumerates interaction states; NONE is its only value.
 */
package com.lorvotor.controls;

public enum InteractionState
{
	NONE
}
