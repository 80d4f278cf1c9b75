package com.lorvotor.controls;

/**
 * The kinds of change a FastItemsSource reports: one item's property (CHANGE), items added
 * (INSERT), removed (REMOVE) or replaced (REPLACE), or the whole source reloaded (RESET).
 */
enum FastItemsSourceEventAction
{
	CHANGE(0),
	INSERT(1),
	REMOVE(2),
	REPLACE(3),
	RESET(4);

	private int _value;
	private FastItemsSourceEventAction(int value)
	{
		_value = value;
	}
	public int getValue()
	{
		return _value;
	}
}
