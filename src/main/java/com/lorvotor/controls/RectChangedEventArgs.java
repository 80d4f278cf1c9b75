/*
 * Carries the rectangle before and after a change to listeners, storing both exactly as given.
 */
package com.lorvotor.controls;

class RectChangedEventArgs extends EventArgs
{
	private Rect _oldRect;
	private Rect _newRect;

	public RectChangedEventArgs(Rect oldRect, Rect newRect)
	{
		_oldRect = oldRect;
		_newRect = newRect;
	}

	public Rect getOldRect()
	{
		return _oldRect;
	}

	public Rect getNewRect()
	{
		return _newRect;
	}
}
