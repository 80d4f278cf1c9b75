package com.lorvotor.controls;

/** An enumeration containing values for specifying the mode of proximity with which highlighting is happening. */
public enum HighlightingMode
{
	/** Specifies that the item closest to the pointer is highlighted. */
	CLOSEST(0),

	/** Specifies that an item is highlighted only when the pointer is directly over it. */
	DIRECTLY_OVER(1);

	private int _value;

	HighlightingMode(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}

	/**
	 * Maps the stored integer back to a constant. Any value other than 0 or 1 returns null rather
	 * than throwing.
	 */
	public static HighlightingMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return CLOSEST;
			case 1:
				return DIRECTLY_OVER;
			default:
				return null;
		}
	}
}
