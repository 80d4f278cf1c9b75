package com.lorvotor.controls;

class MouseEventArgs extends EventArgs
{
	private Point _position;
	private Object _originalSource;

	/**
	 * position is in the coordinates of the element that raised the event.
	 */
	public MouseEventArgs(Point position, Object originalSource)
	{
		_position = position;
		_originalSource = originalSource;
	}

	public Object getOriginalSource()
	{
		return _originalSource;
	}

	/**
	 * Elements are not laid out relative to each other, so the position is the same for any
	 * relativeTo.
	 */
	public Point getPosition(UIElement relativeTo)
	{
		return _position;
	}
}
