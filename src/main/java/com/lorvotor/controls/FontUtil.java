package com.lorvotor.controls;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Builds, copies and measures fonts. A font written as a string is "family;size", the size in
 * pixels. Measuring uses an android Paint set up as the renderer sets it up for drawing.
 */
class FontUtil
{
	private static final String DEFAULT_FAMILY = "Verdana";

	public static FontInfo toFontInfo(String font)
	{
		FontInfo info = new FontInfo();
		String[] components = font.split(";");
		info.setFontFamily(components[0]);
		if (components.length > 1)
		{
			info.setFontSize(Double.parseDouble(components[1]));
		}
		return info;
	}

	/**
	 * A new instance on every call, so callers may change it.
	 */
	public static FontInfo getDefaultFont()
	{
		FontInfo info = new FontInfo();
		info.setFontFamily(DEFAULT_FAMILY);
		info.setFontSize(APIHelpers.toPixelUnits(android.util.TypedValue.COMPLEX_UNIT_SP, 12));
		return info;
	}

	public static FontInfo getFont(ComponentContainer container)
	{
		if (container == null)
		{
			return getDefaultFont();
		}
		return container.getCurrentFont();
	}

	/**
	 * A TextBlock carries no font of its own, so it is drawn in the font of its context: the one
	 * given.
	 */
	public static FontInfo getFontInfo(TextBlock textBlock, FontInfo font)
	{
		return font;
	}

	public static FontInfo copyFontInfo(FontInfo font)
	{
		if (font == null)
		{
			return null;
		}
		return font.copyFontInfo();
	}

	public static FontInfo getFontWithNewFontSize(FontInfo font, double fontSize)
	{
		FontInfo copy = font != null ? font.copyFontInfo() : getDefaultFont();
		copy.setFontSize(fontSize);
		return copy;
	}

	/**
	 * The height of one line of text: from the top of the tallest glyph to the bottom of the
	 * lowest.
	 */
	public static double getCurrentFontHeight(FontInfo font)
	{
		Paint.FontMetrics metrics = createPaint(font).getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	public static double measureStringWidth(String text, FontInfo font)
	{
		if (text == null)
		{
			return 0;
		}
		return createPaint(font).measureText(text);
	}

	/**
	 * The height the text takes when its words are wrapped at spaces to the width. A word wider
	 * than the width takes a line of its own.
	 */
	public static double measureMultilineStringHeight(String text, FontInfo font, double width)
	{
		if (text == null || text.length() == 0)
		{
			return 0;
		}
		Paint paint = createPaint(font);
		String[] words = text.split(" ");
		int lines = 1;
		String line = "";
		for (String word : words)
		{
			String candidate = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && paint.measureText(candidate) > width)
			{
				lines++;
				line = word;
			}
			else
			{
				line = candidate;
			}
		}
		Paint.FontMetrics metrics = paint.getFontMetrics();
		return lines * (metrics.descent - metrics.ascent);
	}

	public static boolean charsEqual(String text, int textIndex, char[] chars, int charIndex)
	{
		return text.charAt(textIndex) == chars[charIndex];
	}

	/**
	 * A text Paint for the font: its Typeface when it has one, else one made from its family. A
	 * missing font or size falls back to the default font's.
	 */
	static Paint createPaint(FontInfo font)
	{
		FontInfo defaultFont = getDefaultFont();
		if (font == null)
		{
			font = defaultFont;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface typeface;
		if (font.getTypeFace() instanceof Typeface)
		{
			typeface = (Typeface)font.getTypeFace();
		}
		else
		{
			String family = font.getFontFamily() != null ? font.getFontFamily() : defaultFont.getFontFamily();
			typeface = Typeface.create(family, Typeface.NORMAL);
		}
		paint.setTypeface(typeface);
		double size = Double.isNaN(font.getFontSize()) ? defaultFont.getFontSize() : font.getFontSize();
		paint.setTextSize((float)size);
		return paint;
	}
}
