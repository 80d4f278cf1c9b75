package com.lorvotor.controls;

import android.graphics.Typeface;

/**
 * The build's licence mode. No licence exists for this build, so it is a trial and every
 * ComponentProxy draws the watermark below.
 */
class BuildConfigurationManager
{
	public static final String watermarkText = "Trial Version";
	public static final int watermarkColor = android.graphics.Color.WHITE;
	public static final String fontFamily = "sans-serif";
	public static final int fontStyle = Typeface.BOLD;
	public static final float fontSize = 20f;

	public static boolean IsTrial()
	{
		return true;
	}
}
