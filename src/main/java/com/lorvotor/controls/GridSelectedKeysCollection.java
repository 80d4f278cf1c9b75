/*
 * Public wrapper over a synced observable collection of primary keys. Add, remove, set, indexOf
 * and size pass straight to the inner collection. Changed listeners and NotifyCollectionChanged
 * handlers register on that same inner collection, so every edit made here lands in the collection
 * those listeners are attached to.
 */
package com.lorvotor.controls;

public class GridSelectedKeysCollection
{
    private SyncableObservableCollection__1<PrimaryKeyValue> _inner;

    public GridSelectedKeysCollection()
    {
        // The element type is passed as a TypeInfo for PrimaryKeyValue.
        _inner = new SyncableObservableCollection__1<PrimaryKeyValue>(new TypeInfo(PrimaryKeyValue.class));
    }

    public boolean add(PrimaryKeyValue item)
    {
        return _inner.add(item);
    }
    public void add(int index, PrimaryKeyValue item)
    {
        _inner.add(index, item);
    }
    public void clear()
    {
        _inner.clear();
    }
    /**
     * Returns Object even though items are PrimaryKeyValue, so callers must cast the result.
     */
    public Object get(int index)
    {
        return _inner.get(index);
    }
    public int indexOf(PrimaryKeyValue item)
    {
        return _inner.indexOf(item);
    }
    public boolean remove(PrimaryKeyValue item)
    {
        return _inner.remove(item);
    }
    /**
     * Chosen over remove(PrimaryKeyValue) when called with an int; for example, remove(0) removes
     * the first key and returns it as Object.
     */
    public Object remove(int index)
    {
        return _inner.remove(index);
    }
    /**
     * Replaces the key at the index and returns the previous one, typed as Object.
     */
    public Object set(int index, PrimaryKeyValue item)
    {
        return _inner.set(index, item);
    }
    public int size()
    {
        return _inner.size();
    }

    public void addChangedListener(SyncableObservableCollectionChangedListener listener)
    {
        _inner.addChangedListener(listener);
    }

    public void removeChangedListener(SyncableObservableCollectionChangedListener listener)
    {
        _inner.removeChangedListener(listener);
    }

    public void addListener(NotifyCollectionChangedEventHandler handler)
    {
        _inner.addListener(handler);
    }

    public void removeListener(NotifyCollectionChangedEventHandler handler)
    {
        _inner.removeListener(handler);
    }

    public IList__1<PrimaryKeyValue> getAll()
    {
        return _inner.getAll();
    }
}
