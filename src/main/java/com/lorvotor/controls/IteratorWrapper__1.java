/*
 * Adapts a Java Iterator to the IEnumerator__1 contract, where moveNext advances and getCurrent
 * reads the item it reached. getCurrent returns null until the first successful moveNext, and
 * after the end it keeps returning the last item. reset throws, because a Java Iterator cannot be
 * rewound.
 */
package com.lorvotor.controls;

import java.util.Iterator;

@SuppressWarnings("all")
class IteratorWrapper__1<T> implements IEnumerator__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;
	public TypeInfo getTypeInfo()
	{
		TypeInfo typeInfo = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t });
		TypeInfo finalTypeInfo = new TypeInfo(IteratorWrapper__1.class);
		finalTypeInfo.baseTypeInfos = new TypeInfo[1];
		finalTypeInfo.baseTypeInfos[0] = typeInfo;
		finalTypeInfo.typeParameters = new TypeInfo[] { __t };

		return finalTypeInfo;
	}

	private Iterator<T> _iterator;
	private T _current;

	public IteratorWrapper__1(TypeInfo t, Iterator<T> iterator)
	{
		__t = t;
		_current = null;
		_iterator = iterator;
	}

	public T getCurrent()
	{
		return _current;
	}

	public Object getCurrentObject()
	{
		return _current;
	}

	public boolean moveNext()
	{
		// At the end of the sequence this returns false and leaves _current unchanged.
		if (!this._iterator.hasNext())
			return false;

		this._current = _iterator.next();
		return true;
	}

	public void reset()
	{
		throw new UnsupportedOperationException();
	}
}
