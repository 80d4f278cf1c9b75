/*
 * Hands enumeration to an ArrayEnumerableWrapper__1 of Object over the same array, so later writes
 * to the array's elements are seen.
 */
package com.lorvotor.controls;

/**
 * Untyped IEnumerable over an array.
 */
public class ArrayEnumerableWrapper implements IEnumerable
{
	private ArrayEnumerableWrapper__1<Object> _inner;

	public ArrayEnumerableWrapper(Object[] array)
	{
		this._inner = new ArrayEnumerableWrapper__1<Object>(new TypeInfo(Object.class), array);
	}

	public IEnumerator getEnumeratorObject()
	{
		return this._inner.getEnumeratorObject();
	}
}
