package com.lorvotor.controls;

import java.util.ArrayList;

/**
 * A list that tells its listeners of each change and repeats each change on its sync target, so
 * the target holds the same items in the same order. A change that arrives from a collection this
 * one is syncing is not sent back.
 */
class SyncableObservableCollection__1<T>
{
	private ObservableCollection__1<T> _inner;
	private SyncableObservableCollection__1<T> _syncTarget;
	private boolean _syncing;
	private ArrayList<SyncableObservableCollectionChangedListener> _changedListeners = new ArrayList<SyncableObservableCollectionChangedListener>();
	private ArrayList<NotifyCollectionChangedEventHandler> _listeners = new ArrayList<NotifyCollectionChangedEventHandler>();

	public SyncableObservableCollection__1(TypeInfo t)
	{
		_inner = new ObservableCollection__1<T>(t);
		_inner.setCollectionChanged(new NotifyCollectionChangedEventHandler()
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				onInnerChanged(e);
			}
		});
	}

	private void onInnerChanged(NotifyCollectionChangedEventArgs e)
	{
		// Copies, so a listener may add or remove listeners while being told.
		for (NotifyCollectionChangedEventHandler listener : new ArrayList<NotifyCollectionChangedEventHandler>(_listeners))
		{
			listener.invoke(this, e);
		}
		for (SyncableObservableCollectionChangedListener listener : new ArrayList<SyncableObservableCollectionChangedListener>(_changedListeners))
		{
			listener.onChanged(e);
		}
	}

	/**
	 * The target is made equal to this collection at once.
	 */
	public SyncableObservableCollection__1<T> setSyncTarget(SyncableObservableCollection__1<T> value)
	{
		_syncTarget = value;
		SyncableObservableCollection__1<T> target = beginSync();
		if (target != null)
		{
			try
			{
				target.clear();
				for (int i = 0; i < _inner.getCount(); i++)
				{
					target.add(_inner.getItem(i));
				}
			}
			finally
			{
				target._syncing = false;
			}
		}
		return value;
	}

	/**
	 * Returns the target to repeat a change on, marked as syncing, or null when there is none or
	 * the change came from it. The caller clears the mark.
	 */
	private SyncableObservableCollection__1<T> beginSync()
	{
		if (_syncTarget == null || _syncing)
		{
			return null;
		}
		_syncTarget._syncing = true;
		return _syncTarget;
	}

	public boolean add(T item)
	{
		add(_inner.getCount(), item);
		return true;
	}

	public void add(int index, T item)
	{
		_inner.insert(index, item);
		SyncableObservableCollection__1<T> target = beginSync();
		if (target != null)
		{
			try
			{
				target.add(index, item);
			}
			finally
			{
				target._syncing = false;
			}
		}
	}

	public void clear()
	{
		_inner.clear();
		SyncableObservableCollection__1<T> target = beginSync();
		if (target != null)
		{
			try
			{
				target.clear();
			}
			finally
			{
				target._syncing = false;
			}
		}
	}

	public T get(int index)
	{
		return _inner.getItem(index);
	}

	public int indexOf(T item)
	{
		return _inner.indexOf(item);
	}

	public boolean remove(T item)
	{
		int index = _inner.indexOf(item);
		if (index < 0)
		{
			return false;
		}
		remove(index);
		return true;
	}

	public T remove(int index)
	{
		T item = _inner.getItem(index);
		_inner.removeAt(index);
		SyncableObservableCollection__1<T> target = beginSync();
		if (target != null)
		{
			try
			{
				target.remove(index);
			}
			finally
			{
				target._syncing = false;
			}
		}
		return item;
	}

	public T set(int index, T value)
	{
		T item = _inner.getItem(index);
		_inner.setItem(index, value);
		SyncableObservableCollection__1<T> target = beginSync();
		if (target != null)
		{
			try
			{
				target.set(index, value);
			}
			finally
			{
				target._syncing = false;
			}
		}
		return item;
	}

	public int size()
	{
		return _inner.getCount();
	}

	public void addChangedListener(SyncableObservableCollectionChangedListener listener)
	{
		_changedListeners.add(listener);
	}

	public void removeChangedListener(SyncableObservableCollectionChangedListener listener)
	{
		_changedListeners.remove(listener);
	}

	public void addListener(NotifyCollectionChangedEventHandler listener)
	{
		_listeners.add(listener);
	}

	public void removeListener(NotifyCollectionChangedEventHandler listener)
	{
		_listeners.remove(listener);
	}

	/**
	 * The live list, not a copy.
	 */
	public IList__1<T> getAll()
	{
		return _inner;
	}
}
