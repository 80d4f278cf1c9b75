/*
 * Modifier key states; only NONE, meaning no modifier key is held, is defined.
 */
package com.lorvotor.controls;

public enum ModifierKeys
{
	NONE
}
