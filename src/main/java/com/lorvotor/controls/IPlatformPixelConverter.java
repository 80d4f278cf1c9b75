/*
 * Converts an integer amount in device pixels to the platform's pixels.
 */
package com.lorvotor.controls;

interface IPlatformPixelConverter
{
	int devicePixelsToPixel(int value);
}
