/*
 * Wraps an IList__1 and exposes it as a list that reports itself read-only and fixed-size. Reads
 * such as getItem, indexOf, contains, copyTo and getEnumerator pass straight to the wrapped list.
 * Every add, insert, remove, clear and set call returns without touching it. __t carries the
 * element TypeInfo used by getTypeInfo, and subclasses reach the wrapped list through getItems.
 */
package com.lorvotor.controls;

class ReadOnlyCollection__1<T> implements IList__1<T>, IList, IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		// Returns a new TypeInfo on each call, listing the generic list, collection and enumerable
		// interfaces closed over the same element type __t.
		TypeInfo a = new TypeInfo(IList__1.class, new TypeInfo[] { __t } );
		TypeInfo b = new TypeInfo(ICollection__1.class, new TypeInfo[] { __t } );
		TypeInfo c = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t } );

		TypeInfo ti = new TypeInfo(ReadOnlyCollection__1.class);
		ti.baseTypeInfos = new TypeInfo[] { a, b, c };
		ti.typeParameters = new TypeInfo[] { __t };
		return ti;
	}

    /**
     * Leaves _inner null, so any read call on an instance built this way dereferences null and
     * throws NullPointerException.
     */
    public ReadOnlyCollection__1(TypeInfo typeInfo) 
	{
        __t = typeInfo;
    }

    public ReadOnlyCollection__1(TypeInfo typeInfo, IList__1<T> list)
	{
        __t = typeInfo;
        _inner = list;
    }

	// IList<T>
	public T setItem(int index, T value) { return value; }
    public T getItem(int index) { return _inner.getItem(index); }
    public int indexOf(T value) { return _inner.indexOf(value); }
    public int getCount() { return _inner.getCount(); }
    public boolean contains(T value) { return _inner.contains(value); }
    public void copyTo(T[] array, int index) { _inner.copyTo(array, index); }
    public IEnumerator__1<T> getEnumerator() { return _inner.getEnumerator(); }
    public IEnumerator getEnumeratorObject() { return _inner.getEnumerator(); }

	// IList
	public Object setItemObject(int index, Object value) { return value; }
    public Object getItemObject(int index) { return _inner.getItem(index); }
    /**
     * The (T) casts are unchecked under erasure, so a value of the wrong type is passed on to the
     * wrapped list rather than rejected here.
     */
    public boolean containsObject(Object value) { return _inner.contains((T)value); }
    public int indexOfObject(Object value) { return _inner.indexOf((T)value); }
    public void copyToObject(Object[] array, int index) { _inner.copyTo((T[])array, index); }
    public void insertObject(int index, Object value)
	{
        // do nothing
    }
    public void removeObject(Object value)
	{
        // do nothing
    }
    public void removeAt(int index)
	{
        // do nothing
    }
    public int addObject(Object value)
	{
        // do nothing
        return -1;
    }

	// IList<T>
    public void add(T item)
	{
        // do nothing
    }
    public void clear()
	{
        // do nothing
    }
    public void insert(int index, T item) { }
    public boolean remove(T item) { return false; }

	// IList
    public boolean getIsFixedSize()
	{
        return true;
    }
    public boolean getIsReadOnly()
	{
        return true;
    }
    public boolean getIsSynchronized()
	{
        return false;
    }

	private Object _syncRoot = new Object();
    public Object getSyncRoot()
	{
        return _syncRoot;
    }

    protected IList__1<T> getItems()
	{
        return _inner;
    }

	private IList__1<T> _inner;

	protected TypeInfo __t;

} // ReadOnlyCollection__1
