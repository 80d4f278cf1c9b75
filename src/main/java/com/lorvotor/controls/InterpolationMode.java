/*
 * Enumerates interpolation modes; RGB is its only value.
 */
package com.lorvotor.controls;

public enum InterpolationMode
{
	RGB
}
