package com.lorvotor.controls;

/**
 * Holds a slice's selected and exploded flags, whether it is the others slice, and its item. The
 * two flags have public setters, while the others flag and the item can be set only from within
 * this package.
 */
public class SliceClickEvent
{
	public boolean setIsSelected(boolean value)
	{
		this._isSelected = value;
		return value;
	}
	private boolean _isSelected;
	public boolean getIsSelected()
	{
		return this._isSelected;
	}

	public boolean setIsExploded(boolean value)
	{
		this._isExploded = value;
		return value;
	}
	private boolean _isExploded;
	public boolean getIsExploded()
	{
		return this._isExploded;
	}

	public boolean getIsOthersSlice()
	{
		return this._isOthersSlice;
	}

	boolean setIsOthersSlice(boolean value)
	{
		this._isOthersSlice = value;
		return value;
	}
	private boolean _isOthersSlice;

	public Object getItem()
	{
		return this._item;
	}

	Object setItem(Object value)
	{
		this._item = value;
		return value;
	}
	private Object _item;
}
