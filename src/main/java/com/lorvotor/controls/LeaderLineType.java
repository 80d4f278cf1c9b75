package com.lorvotor.controls;

/**
 * Specifies how the leader lines of outside labels are drawn.
 */
public enum LeaderLineType
{
	/**
	 * A straight line from the slice to its label.
	 */
	STRAIGHT(0),

	/**
	 * A curve that leaves the slice along its edge.
	 */
	ARC(1),

	/**
	 * A curve that leaves the slice outwards, through a point halfway to the label.
	 */
	SPLINE(2);

	private int _value;
	private LeaderLineType(int value)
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
	public static LeaderLineType valueOf(int value)
	{
		switch(value)
		{
			case 0: return LeaderLineType.STRAIGHT;
			case 1: return LeaderLineType.ARC;
			case 2: return LeaderLineType.SPLINE;
			default: return null;
		}
	}
}
