/*
 * Linear maps between window coordinates and viewport coordinates on each axis. Each To method
 * computes origin plus size times the offset over the window size, each From method inverts it,
 * and each Length method scales an extent without applying any origin.
 */
package com.lorvotor.controls;

/** package */
class ViewportUtils
{
	public ViewportUtils()
	{
	}

	/**
	 * For example, take a window with left 0 and width 0.5, and a viewport with left 10 and width
	 * 200. Then x = 0.25 maps to 10 + 200 × 0.25 / 0.5 = 110, and transformXFromViewport(110)
	 * returns 0.25.
	 */
	public static double transformXToViewport(double xOrigin, Rect windowRect, Rect viewport)
	{
		return viewport._left + 
			viewport._width * (xOrigin - windowRect._left) / windowRect._width;
	}

	public static double transformXFromViewport(double xOrigin, Rect windowRect, Rect viewport)
	{
		return (xOrigin - viewport._left) * 
			windowRect._width / viewport._width + windowRect._left;
	}

	public static double transformYToViewport(double yOrigin, Rect windowRect, Rect viewport)
	{
		return viewport._top + viewport._height * (yOrigin - windowRect._top) / windowRect._height;
	}

	public static double transformYFromViewport(double yOrigin, Rect windowRect, Rect viewport)
	{
		return (yOrigin - viewport._top) * windowRect._height / viewport._height + windowRect._top;
	}

	/**
	 * A window width of zero makes this double division yield infinity or NaN.
	 */
	public static double transformXToViewportLength(double width, Rect windowRect, Rect viewport)
	{
		return viewport._width * width / windowRect._width;
	}

	public static double transformXFromViewportLength(double width, Rect windowRect, Rect viewport)
	{
		return windowRect._width * width / viewport._width;
	}

	public static double transformYToViewportLength(double height, Rect windowRect, Rect viewport)
	{
		return viewport._height * height / windowRect._height;
	}

}
