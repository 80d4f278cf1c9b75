package com.lorvotor.controls;

import android.graphics.Typeface;

/**
 * Keeps a font's android Typeface in step with its family and style.
 */
class FontHelper
{
	/**
	 * Rebuilds the typeface from the font's family in the style its current typeface has.
	 */
	public static void refreshTypeface(FontInfo font)
	{
		if (font == null)
		{
			return;
		}
		font.setTypeFace(Typeface.create(font.getFontFamily(), DVAPIConverters.getFontStyle(font)));
	}
}
