package com.lorvotor.controls;

/**
 * Font styles; each value is the matching android.graphics.Typeface style constant.
 */
public enum FontStyles
{
	NORMAL(0),
	BOLD(1),
	ITALIC(2),
	BOLD_ITALIC(3);

	private final int _value;

	FontStyles(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	public static FontStyles valueOf(int value)
	{
		for (FontStyles style : values())
		{
			if (style._value == value)
			{
				return style;
			}
		}
		throw new IllegalArgumentException("No font style " + value);
	}
}
