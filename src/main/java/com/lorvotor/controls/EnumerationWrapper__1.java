/*
 * Adapts an Enumeration to the enumerator interface: moveNext pulls the next element and caches
 * it, and getCurrent returns the cached value.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class EnumerationWrapper__1<T> implements IEnumerator__1<T>, IHasTypeParameters 
{
	protected TypeInfo __t;

	public TypeInfo getTypeInfo()
	{
		TypeInfo __baseTypeInfo = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { this.__t });
		
		TypeInfo __typeInfo = new TypeInfo(EnumerationWrapper__1.class);
		__typeInfo.baseTypeInfos = new TypeInfo[1];
		__typeInfo.baseTypeInfos[0] = __baseTypeInfo;
		__typeInfo.typeParameters = new TypeInfo[] { this.__t };
		return __typeInfo;
	}

	private T _currrent;

	private Enumeration<T> _iterator;

	public EnumerationWrapper__1(TypeInfo t, Enumeration<T> iterator)
	{
		this.__t = t;
		// Current stays null until the first successful moveNext.
		_currrent = null;
		_iterator = iterator;
	}

	public T getCurrent()
	{
		return _currrent;
	}

	public Object getCurrentObject()
	{
		return _currrent;
	}

	public boolean moveNext()
	{
		// On exhaustion the cached element is left as it was, so getCurrent still returns the last
		// element read.
		if (!_iterator.hasMoreElements())
		{
			return false;
		}

		_currrent = _iterator.nextElement();
		return true;
	}

	/**
	 * An Enumeration cannot be rewound, so reset always throws.
	 */
	public void reset()
	{
		throw new UnsupportedOperationException();
	}
}
