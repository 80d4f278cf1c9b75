package com.lorvotor.controls;

import java.util.Enumeration;

/**
 * Untyped IEnumerable over a Java Enumeration, which can be walked only once.
 */
public class EnumerableWrapper implements IEnumerable
{
	private EnumerableWrapper__1<Object> _inner;

	public EnumerableWrapper(Enumeration enumeration)
	{
		this._inner = new EnumerableWrapper__1<Object>(new TypeInfo(Object.class), enumeration);
	}

	public IEnumerator getEnumeratorObject()
	{
		return this._inner.getEnumeratorObject();
	}
}
