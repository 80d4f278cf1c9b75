package com.lorvotor.controls;

/**
 * Defines the header display modes for the grid.
 */
public enum HeaderDisplayMode
{
	/**
	 * The Header panes are hidden.
	 */
	HIDE(0),

	/**
	 * The Header panes are visible.
	 */
	SHOW (1);

	private int _value;
	HeaderDisplayMode(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
	/**
	 * Unlike the built-in valueOf(String), this returns null for any number other than 0 or 1.
	 */
	public static HeaderDisplayMode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return HIDE;
			case 1:
				return SHOW;
			default:
				return null;
		}
	}
}
