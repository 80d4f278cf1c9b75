/*
 * A generic set that passes add, remove, contains, count and clear on to a java.util.HashSet, and
 * carries a TypeInfo for its element type so it can describe itself at run time. Enumeration wraps
 * the Java iterator in the program's own enumerator type, so the set can be walked like the other
 * IEnumerable__1 collections.
 */
package com.lorvotor.controls;

class HashSet__1<T> implements IEnumerable__1<T>, IEnumerable, IHasTypeParameters
{
	protected TypeInfo __t;
	/**
	 * Builds a new description on each call, naming IEnumerable__1 of the element type as the only
	 * base type.
	 */
	public TypeInfo getTypeInfo()
	{
		{
			TypeInfo typeArgument_0 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] {__t});

			TypeInfo ti = new TypeInfo(HashSet__1.class);
			ti.baseTypeInfos = new TypeInfo[] {typeArgument_0};
			ti.typeParameters = new TypeInfo[] {__t};
			return ti;
		}
	}

	private java.util.HashSet<T> _inner;

	public HashSet__1(TypeInfo ___t)
	{
		__t = ___t;
		_inner = new java.util.HashSet<T>();
	}

	/**
	 * The chained constructor already sets __t and the inner set. Items are added in the order the
	 * source enumerates them, and repeated items collapse into one.
	 */
	public HashSet__1(TypeInfo ___t, IEnumerable__1<T> data)
	{
		this(___t);
		__t = ___t;
		IEnumerator__1<T> en = data.getEnumerator();
		while (en.moveNext())
		{
			add(en.getCurrent());
		}
	}

	public int getCount()
	{
		return _inner.size();
	}

	/**
	 * Returns false and leaves the set unchanged when an equal item is already present.
	 */
	public boolean add(T item)
	{
		return _inner.add(item);
	}

	public void clear()
	{
		_inner.clear();
	}

	public boolean contains(T item)
	{
		return _inner.contains(item);
	}

	public void copyTo(T[] array)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void copyTo(T[] array, int arrayIndex, int count)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void exceptWith(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	/**
	 * The order follows the Java HashSet, which gives no order, so callers must not depend on
	 * insertion order.
	 */
	public IEnumerator__1<T> getEnumerator()
	{
		return new IteratorWrapper__1<T>(__t, _inner.iterator());
	}

	/**
	 * Gives non-generic callers the same enumerator as getEnumerator.
	 */
	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}

	public void intersectWith(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public boolean isProperSubsetOf(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public boolean isProperSupersetOf(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public boolean isSubsetOf(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public boolean isSupersetOf(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void onDeserialization(Object sender)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public boolean overlaps(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	/**
	 * Returns false when no equal item was present.
	 */
	public boolean remove(T item)
	{
		return _inner.remove(item);
	}

	public boolean setEquals(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void symmetricExceptWith(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void trimExcess()
	{
		throw new UnsupportedOperationException(); // todo
	}

	public void unionWith(IEnumerable__1<T> other)
	{
		throw new UnsupportedOperationException(); // todo
	}
}
