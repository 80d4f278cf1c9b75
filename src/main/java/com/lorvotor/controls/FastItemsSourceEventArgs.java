package com.lorvotor.controls;

/**
 * One change of a FastItemsSource: what happened, at which position, to how many items, and for
 * CHANGE the name of the changed property (null when every property may have changed).
 */
class FastItemsSourceEventArgs extends EventArgs
{
	private FastItemsSourceEventAction _action;
	private int _position;
	private int _count;
	private String _propertyName;

	public FastItemsSourceEventArgs(FastItemsSourceEventAction action, int position, int count, String propertyName)
	{
		_action = action;
		_position = position;
		_count = count;
		_propertyName = propertyName;
	}

	public FastItemsSourceEventAction getAction()
	{
		return _action;
	}

	public int getPosition()
	{
		return _position;
	}

	public int getCount()
	{
		return _count;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}
}
