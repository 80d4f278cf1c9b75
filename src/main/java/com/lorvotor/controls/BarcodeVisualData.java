/*
 * Stores a viewport Rect; setViewport returns the value it was given.
 */
package com.lorvotor.controls;

class BarcodeVisualData
{
	public Rect setViewport(Rect value)
	{
		_viewport = value;

		return value;
	}

	public Rect getViewport()
	{
		return _viewport;
	}

	private Rect _viewport;
}
