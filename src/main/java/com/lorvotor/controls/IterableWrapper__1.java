/*
 * Presents a Java Iterable as an IEnumerable__1, and every enumerator request wraps a fresh
 * iterator. getTypeInfo reports IEnumerable__1<T> as its single base type, using the element
 * TypeInfo passed to the constructor.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
class IterableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;
	public TypeInfo getTypeInfo()
	{
		TypeInfo typeInfo = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo finalTypeInfo = new TypeInfo(IterableWrapper__1.class);
		finalTypeInfo.baseTypeInfos = new TypeInfo[1];
		finalTypeInfo.baseTypeInfos[0] = typeInfo;
		finalTypeInfo.typeParameters = new TypeInfo[] { __t };

		return finalTypeInfo;
	}

	private Iterable<T> _iterable;

	public IterableWrapper__1(TypeInfo t, Iterable<T> iterable)
	{
		__t = t;
		_iterable = iterable;
	}

	public IEnumerator__1<T> getEnumerator()
	{
		// A new iterator is taken on each call, so separate enumerators walk the sequence
		// independently.
		return new IteratorWrapper__1<T>(__t, _iterable.iterator());
	}

	public IEnumerator getEnumeratorObject()
	{
		return new IteratorWrapper__1<T>(__t, _iterable.iterator());
	}
}
