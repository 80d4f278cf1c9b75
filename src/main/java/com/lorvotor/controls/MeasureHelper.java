package com.lorvotor.controls;

class MeasureHelper
{
	/**
	 * Converts a length in millimeters to horizontal pixels.
	 * @return The value in pixels.
	 */
	public static double getXPixels(double milimeters)
	{
		// millimeters * dpi / 25.4. For example, 25.4 mm at 96 dpi gives 96 pixels.
		return convertToInch(milimeters * getXDpi());
	}

	/**
	 * Converts a length in millimeters to vertical pixels.
	 * @return The value in pixels.
	 */
	public static double getYPixels(double milimeters)
	{
		return convertToInch(milimeters * getYDpi());
	}

	/**
	 * Converts horizontal pixels to millimeters.
	 * @return The value in milimeters.
	 */
	public static double getXMilimeters(double pixels)
	{
		// pixels / dpi gives inches, then * 25.4 gives millimeters. For example, 96 pixels at 96
		// dpi gives 25.4 mm.
		return convertToMilimeters(pixels / getXDpi());
	}

	/**
	 * Converts vertical pixels to millimeters.
	 * @return The value in milimeters.
	 */
	public static double getYMilimenters(double pixels)
	{
		return convertToMilimeters(pixels / getYDpi());
	}

	/**
	 * Converts a millimeter value to inches.
	 * @return The value in inches.
	 */
	public static double convertToInch(double milimeters)
	{
		return milimeters / 25.4;
	}

	/**
	 * Converts an inch value to millimeters.
	 * @return The value in milimeters.
	 */
	public static double convertToMilimeters(double inches)
	{
		return inches * 25.4;
	}

	/**
	 * Gets the horizontal dpi used for conversions.
	 * @return The horizontal dpi.
	 */
	public static double getXDpi()
	{
		return mXdpi;
	}

	/**
	 * Gets the vertical dpi used for conversions.
	 * @return The vertical dpi.
	 */
	public static double getYDpi()
	{
		return mYdpi;
	}

	/**
	 * Both axes start at 96 dpi, so X and Y conversions give the same result.
	 */
	static
	{
		mXdpi = 96;
		mYdpi = 96;
	}

	private static double mXdpi;
	private static double mYdpi;
}
