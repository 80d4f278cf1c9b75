/*
 * Wraps a SyncableObservableCollection of SortDescription items and forwards list edits, reads and
 * listener registration straight to it. setSyncTarget links this wrapper's inner collection to the
 * other wrapper's inner collection, so syncing runs between the two inner collections. _syncTarget
 * only remembers the other wrapper so getSyncTarget can return it.
 */
package com.lorvotor.controls;

public class SortDescriptionCollection 
{
	// #region Private Members
	private SortDescriptionCollection _syncTarget;

	private SyncableObservableCollection__1<SortDescription> _inner = new SyncableObservableCollection__1<SortDescription>(new TypeInfo(SortDescription.class));
	// #endregion Private Members

	// #region Public Methods

	public SortDescriptionCollection setSyncTarget(SortDescriptionCollection value)
	{
		// Passing null detaches the inner collection and forgets the stored wrapper; any other
		// value replaces the previous link, and the argument is returned in both cases.
		if (value == null)
		{
			_inner.setSyncTarget(null);
			_syncTarget = null;
		}
		else
		{
			_syncTarget = value;
			_inner.setSyncTarget(value._inner);
		}
		return value;
	}

	public SortDescriptionCollection getSyncTarget()
	{
		return _syncTarget;
	}

	// #endregion

	// #region SyncableObservableCollection Forwarded Members

	public boolean add(SortDescription item)
	{
		return _inner.add(item);
	}

	public void add(int index, SortDescription item)
	{
		_inner.add(index, item);
	}

	public void clear()
	{
		_inner.clear();
	}

	public SortDescription get(int index)
	{
		return _inner.get(index);
	}

	public int indexOf(SortDescription item)
	{
		return _inner.indexOf(item);
	}

	public boolean remove(SortDescription item)
	{
		return _inner.remove(item);
	}

	public SortDescription remove(int index)
	{
		return _inner.remove(index);
	}

	public SortDescription set(int index, SortDescription value)
	{
		return _inner.set(index, value);
	}

	public int size()
	{
		return _inner.size();
	}

	/**
	 * Both kinds of listener are registered on the inner collection, so the events they receive
	 * are raised by that collection and not by this wrapper.
	 */
	public void addChangedListener(SyncableObservableCollectionChangedListener handler) {
		_inner.addChangedListener(handler);
	}

	public void removeChangedListener(SyncableObservableCollectionChangedListener handler) {
		_inner.removeChangedListener(handler);
	}

	public void addListener(NotifyCollectionChangedEventHandler handler) {
		_inner.addListener(handler);
	}

	public void removeListener(NotifyCollectionChangedEventHandler handler) {
		_inner.removeListener(handler);
	}

	public IList__1<SortDescription> getAll()
	{
		return _inner.getAll();
	}

	// #endregion
}
