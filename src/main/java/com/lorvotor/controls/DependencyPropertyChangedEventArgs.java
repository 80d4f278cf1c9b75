/*
 * Carries a changed dependency property's old and new values to its handlers; the constructor
 * takes the new value before the old one.
 */
package com.lorvotor.controls;

class DependencyPropertyChangedEventArgs
{
	private Object _newValue;
	private Object _oldValue;

	public DependencyPropertyChangedEventArgs(DependencyProperty property, Object newValue, Object oldValue)
	{
		_newValue = newValue;
		_oldValue = oldValue;
	}

	public Object getNewValue()
	{
		return _newValue;
	}

	public Object getOldValue()
	{
		return _oldValue;
	}
}
