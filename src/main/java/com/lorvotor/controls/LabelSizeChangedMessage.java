/*
 * An interaction message describing a label size change, carrying a slice index, the old and new
 * sizes and an outer flag. Each setter returns the value it stored.
 */
package com.lorvotor.controls;

class LabelSizeChangedMessage extends InteractionMessage {
	private int _sliceIndex;
	public int setSliceIndex(int value)
	{
		this._sliceIndex = value;
		return value;
	}
	public int getSliceIndex()
	{
		return this._sliceIndex;
	}

	private Size _newSize;
	public Size setNewSize(Size value)
	{
		this._newSize = value;
		return value;
	}
	public Size getNewSize()
	{
		return this._newSize;
	}

	private Size _oldSize;
	public Size setOldSize(Size value)
	{
		this._oldSize = value;
		return value;
	}
	public Size getOldSize()
	{
		return this._oldSize;
	}

	private boolean _isOuter;
	public boolean setIsOuter(boolean value)
	{
		this._isOuter = value;
		return value;
	}
	public boolean getIsOuter()
	{
		return this._isOuter;
	}
}
