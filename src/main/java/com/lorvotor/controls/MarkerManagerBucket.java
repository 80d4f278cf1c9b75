package com.lorvotor.controls;

/**
 * The visible items whose markers fall into one cell of the marker grid, handed out one at a
 * time in the order they were added.
 */
class MarkerManagerBucket
{
	private IntList _items = new IntList();
	private int _next;

	public IntList getItems()
	{
		return _items;
	}

	public boolean getIsEmpty()
	{
		return _next >= _items.getCount();
	}

	/**
	 * The next item not yet handed out; call only while the bucket is not empty.
	 */
	public int takeNext()
	{
		return _items.inner[_next++];
	}
}
