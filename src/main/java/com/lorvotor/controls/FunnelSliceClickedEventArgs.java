package com.lorvotor.controls;

/**
 * The index of the clicked funnel slice and its item; the item stays null for an index outside
 * the items.
 */
class FunnelSliceClickedEventArgs extends EventArgs
{
	private int _index;
	private Object _item;

	public int setIndex(int value)
	{
		return _index = value;
	}
	public int getIndex()
	{
		return _index;
	}

	public Object setItem(Object value)
	{
		return _item = value;
	}
	public Object getItem()
	{
		return _item;
	}
}
