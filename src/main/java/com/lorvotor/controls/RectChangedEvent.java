/*
 * Holds a rectangle's old and new values as a mutable pair. Each setter stores its argument and
 * returns the stored value, and both fields stay null until their setter is called.
 */
package com.lorvotor.controls;

public class RectChangedEvent
{
	private com.lorvotor.graphics.Rect _oldRect;
    public com.lorvotor.graphics.Rect setOldRect(com.lorvotor.graphics.Rect value)
	{
        _oldRect = value;
		return _oldRect;
    }
    public com.lorvotor.graphics.Rect getOldRect()
	{
        return _oldRect;
    }

    private com.lorvotor.graphics.Rect _newRect;
    public com.lorvotor.graphics.Rect setNewRect(com.lorvotor.graphics.Rect value)
	{
        _newRect = value;
		return _newRect;
    }
    public com.lorvotor.graphics.Rect getNewRect()
	{
        return _newRect;
    }

} // RectChangedEvent
