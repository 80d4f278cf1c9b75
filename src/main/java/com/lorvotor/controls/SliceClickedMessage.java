/*
 * Model update message that carries the index and item of a clicked slice.
 */
package com.lorvotor.controls;

class SliceClickedMessage extends ModelUpdateMessage
{
	public int setIndex(int value)
	{
		this._index = value;
		return value;
	}
	private int _index;
	public int getIndex()
	{
		return this._index;
	}

	public Object setItem(Object value)
	{
		this._item = value;
		return value;
	}
	private Object _item;
	public Object getItem()
	{
		return this._item;
	}

	public String toString()
	{
		// For index 3 and an item whose toString gives Apples, this yields SliceClickedMessage[3,
		// Apples].
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("SliceClickedMessage[", NumberUtil.intToString(this.getIndex())), 
			", "), this.getItem().toString()), "]");
	}
}
