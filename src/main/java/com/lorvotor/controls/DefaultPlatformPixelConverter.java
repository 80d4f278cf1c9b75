/*
 * Pixel converter that returns each device pixel value unchanged.
 */
package com.lorvotor.controls;

class DefaultPlatformPixelConverter implements IPlatformPixelConverter
{
	public int devicePixelsToPixel(int deviceValue)
	{
		return deviceValue;
	}
}
