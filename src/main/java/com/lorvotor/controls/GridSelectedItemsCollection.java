/*
 * Public wrapper over a synced observable collection of arbitrary objects. Each list method
 * forwards to the inner collection. Both listener kinds, changed listeners and
 * NotifyCollectionChanged handlers, attach to that same inner collection, so edits made here and
 * the listeners share one collection.
 */
package com.lorvotor.controls;

public class GridSelectedItemsCollection
{
    private SyncableObservableCollection__1<Object> _inner;

    public GridSelectedItemsCollection()
    {
        // The element type is given as a TypeInfo of Object, matching the Object parameters of add
        // and set.
        _inner = new SyncableObservableCollection__1<Object>(new TypeInfo(Object.class));
    }

    public boolean add(Object item)
    {
        return _inner.add(item);
    }
    /**
     * Inserts at the given position, unlike add(Object), which returns the inner collection's
     * boolean result.
     */
    public void add(int index, Object item)
    {
        _inner.add(index, item);
    }
    public void clear()
    {
        _inner.clear();
    }
    public Object get(int index)
    {
        return _inner.get(index);
    }
    public int indexOf(Object item)
    {
        return _inner.indexOf(item);
    }
    public boolean remove(Object item)
    {
        return _inner.remove(item);
    }
    /**
     * Java picks the overload by static type: remove(2) with an int removes the item at index 2,
     * while an Integer object goes to remove(Object) and removes by equality.
     */
    public Object remove(int index)
    {
        return _inner.remove(index);
    }
    public Object set(int index, Object item)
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

    public IList__1<Object> getAll()
    {
        return _inner.getAll();
    }
}
