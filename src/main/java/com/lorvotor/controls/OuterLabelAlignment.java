package com.lorvotor.controls;

/**
 * Specifies the alignment of outer data labels.
 */
public enum OuterLabelAlignment
{
	/**
	 * Data labels are placed on the left side of the chart.
	 */
	LEFT(0),

	/**
	 * Data labels are placed on the right side of the chart.
	 */
	RIGHT(1);

	private int _value;
	private OuterLabelAlignment(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
	/**
	 * Any value other than 0 or 1 returns null rather than throwing, so callers must handle null.
	 */
	public static OuterLabelAlignment valueOf(int value)
	{
		switch(value)
		{
			case 0: return OuterLabelAlignment.LEFT;
			case 1: return OuterLabelAlignment.RIGHT;
			default: return null;
		}
	}

}
