package com.lorvotor.controls;

import android.content.res.Resources;

/**
 * Converts between density-independent units and pixels of the device's display.
 */
class DeviceUtils
{
	public static double toPixelUnits(double value)
	{
		return value * Resources.getSystem().getDisplayMetrics().density;
	}

	public static double fromPixelUnits(double value)
	{
		return value / Resources.getSystem().getDisplayMetrics().density;
	}

	/**
	 * The rectangle's position and size, each divided by the display density.
	 */
	public static Rect fromPixelUnits(Rect value)
	{
		return new Rect(fromPixelUnits(value._left), fromPixelUnits(value._top), fromPixelUnits(value._width), fromPixelUnits(value._height));
	}

	public static double toFontPixelUnits(double value)
	{
		return value * Resources.getSystem().getDisplayMetrics().scaledDensity;
	}
}
