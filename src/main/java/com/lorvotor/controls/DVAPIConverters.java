package com.lorvotor.controls;

import android.graphics.Typeface;

/**
 * Converts between internal and public types of the views: brush palettes, templates and font
 * styles. Null converts to null.
 */
class DVAPIConverters
{
	public static com.lorvotor.graphics.BrushPalette convertBrushCollection(BrushCollection brushes)
	{
		if (brushes == null)
		{
			return null;
		}
		com.lorvotor.graphics.BrushPalette result = new com.lorvotor.graphics.BrushPalette();
		for (int i = 0; i < brushes.getCount(); i++)
		{
			result.add(APIConverters.convertBrush(brushes.getItem(i)));
		}
		return result;
	}

	public static BrushCollection convertBrushCollection(com.lorvotor.graphics.BrushPalette brushes)
	{
		if (brushes == null)
		{
			return null;
		}
		BrushCollection result = new BrushCollection();
		for (com.lorvotor.graphics.Brush brush : brushes)
		{
			result.add(APIConverters.convertBrush(brush));
		}
		return result;
	}

	public static CustomRenderTemplate convertDataTemplate(DataTemplate template)
	{
		return template == null ? null : new CustomRenderTemplate(template);
	}

	public static DataTemplate convertDataTemplate(CustomRenderTemplate template)
	{
		return template == null ? null : template.getTemplate();
	}

	/**
	 * The android.graphics.Typeface style (NORMAL, BOLD, ITALIC, BOLD_ITALIC) of the font's
	 * typeface; NORMAL when it has none.
	 */
	public static int getFontStyle(FontInfo font)
	{
		Typeface typeface = (Typeface)font.getTypeFace();
		return typeface == null ? Typeface.NORMAL : typeface.getStyle();
	}

	/**
	 * Replaces the font's typeface by the same family in the given Typeface style.
	 */
	public static void setFontStyle(int style, FontInfo font)
	{
		Typeface typeface = (Typeface)font.getTypeFace();
		font.setTypeFace(typeface != null ? Typeface.create(typeface, style) : Typeface.create(font.getFontFamily(), style));
	}
}
