package com.lorvotor.controls;

/**
 * HIGH requests are taken before every waiting request; LOW ones after them.
 */
public enum DataSourcePageRequestPriority
{
	HIGH(0),
	LOW(1);

	private int _value;

	private DataSourcePageRequestPriority(int value)
	{
		_value = value;
	}

	public int getValue()
	{
		return _value;
	}
}
