package com.lorvotor.controls;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts sizes given to the public API in an android TypedValue unit (0 = px, 1 = dip, 2 = sp,
 * 3 = pt, 4 = in, 5 = mm) into pixels of the device's display.
 */
class APIHelpers
{
	public static double toPixelUnits(int unit, double value)
	{
		return TypedValue.applyDimension(unit, (float)value, Resources.getSystem().getDisplayMetrics());
	}

	public static double toMarginPixelUnits(int unit, double value)
	{
		return toPixelUnits(unit, value);
	}
}
