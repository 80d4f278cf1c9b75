/*
 * Presents a java.util.List as an IList__1 by forwarding each operation to the wrapped list, and
 * works on that same list object rather than a copy. getTypeInfo lists IList__1, ICollection__1
 * and IEnumerable__1 of the element type as base types.
 */
package com.lorvotor.controls;

import java.util.List;

@SuppressWarnings("all")
class JavaListWrapper__1<T> implements IList__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;
	public TypeInfo getTypeInfo()
	{
		TypeInfo listTypeInfo = new TypeInfo(IList__1.class, new TypeInfo[] { __t });
		TypeInfo collectionTypeInfo = new TypeInfo(ICollection__1.class, new TypeInfo[] { __t });
		TypeInfo IEnumerableTypeInfo = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo finalTypeInfo = new TypeInfo(JavaListWrapper__1.class);
		finalTypeInfo.baseTypeInfos = new TypeInfo[] { listTypeInfo, collectionTypeInfo, IEnumerableTypeInfo };
		finalTypeInfo.typeParameters = new TypeInfo[] { __t };

		return finalTypeInfo;
	}

	private List<T> _inner;
	private IEnumerable innerEnumerable;

	public List<T> getInner()
	{
		// Returns the wrapped list itself, so changes made through it show up in this wrapper and
		// changes made through the wrapper show up in it.
		return _inner;
	}

	public JavaListWrapper__1(TypeInfo t, List<T> inner)
	{
		__t = t;
		_inner = inner;
	}

	/**
	 * Returns the value that was passed in, not the element it replaced.
	 */
	public T setItem(int index, T value)
	{
		_inner.set(index, value);
		return value;
	}

	public T getItem(int index)
	{
		return _inner.get(index);
	}

	public int indexOf(T item)
	{
		return _inner.indexOf(item);
	}

	public void insert(int index, T item)
	{
		_inner.add(index, item);
	}

	/**
	 * Removes by position and shifts later elements down one place; an index outside the list
	 * throws from java.util.List.
	 */
	public void removeAt(int index)
	{
		_inner.remove(index);
	}

	public int getCount()
	{
		return _inner.size();
	}

	/**
	 * Reports false even when the wrapped list itself refuses changes.
	 */
	public boolean getIsReadOnly()
	{
		return false;
	}

	public void add(T item)
	{
		_inner.add(item);
	}

	public void clear()
	{
		_inner.clear();
	}

	public boolean contains(T item)
	{
		return _inner.contains(item);
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Because item is typed T, this call binds to remove(Object), so it removes the first element
	 * equal to item, even in a list of Integer.
	 */
	public boolean remove(T item)
	{
		return _inner.remove(item);
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return new IteratorWrapper__1<T>(__t, _inner.iterator());
	}

	public IEnumerator getEnumeratorObject()
	{
		return new IteratorWrapper__1<T>(__t, _inner.iterator());
	}
}
