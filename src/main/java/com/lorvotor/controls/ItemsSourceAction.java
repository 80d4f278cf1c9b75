package com.lorvotor.controls;

/**
 * The kinds of change to an items source that a DataUpdatedMessage carries.
 */
enum ItemsSourceAction
{
	CHANGE(0),
	INSERT(1),
	REMOVE(2),
	REPLACE(3),
	RESET(4);

	private int _value;
	private ItemsSourceAction(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
}
