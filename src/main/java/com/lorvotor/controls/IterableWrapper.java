package com.lorvotor.controls;

/**
 * Untyped IEnumerable over a Java Iterable; each enumeration starts a new iterator.
 */
public class IterableWrapper implements IEnumerable
{
	private IterableWrapper__1<Object> _inner;

	public IterableWrapper(Iterable iterable)
	{
		this._inner = new IterableWrapper__1<Object>(new TypeInfo(Object.class), iterable);
	}

	public IEnumerator getEnumeratorObject()
	{
		return this._inner.getEnumeratorObject();
	}
}
