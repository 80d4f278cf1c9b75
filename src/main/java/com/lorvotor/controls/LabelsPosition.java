package com.lorvotor.controls;

/**
 * Specifies where the labels of the pie chart's slices are placed.
 */
public enum LabelsPosition
{
	/**
	 * No labels are shown.
	 */
	NONE(0),

	/**
	 * Labels are placed in the middle of their slices.
	 */
	CENTER(1),

	/**
	 * Labels are placed inside their slices, near the outer edge.
	 */
	INSIDE_END(2),

	/**
	 * Labels are placed outside the pie, joined to their slices by leader lines.
	 */
	OUTSIDE_END(3);

	private int _value;
	private LabelsPosition(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
	/**
	 * Any value without a constant returns null.
	 */
	public static LabelsPosition valueOf(int value)
	{
		switch(value)
		{
			case 0: return LabelsPosition.NONE;
			case 1: return LabelsPosition.CENTER;
			case 2: return LabelsPosition.INSIDE_END;
			case 3: return LabelsPosition.OUTSIDE_END;
			default: return null;
		}
	}
}
