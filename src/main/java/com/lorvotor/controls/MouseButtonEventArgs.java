/*
 * Mouse button event data that adds a settable handled flag to the position and source.
 */
package com.lorvotor.controls;

class MouseButtonEventArgs extends MouseEventArgs
{
	private boolean _handled;

	public MouseButtonEventArgs(Point position, Object originalSource)
	{
		super(position, originalSource);
	}

	public boolean setHandled(boolean value)
	{
		_handled = value;
		return value;
	}

	public boolean getHandled()
	{
		return _handled;
	}
}
