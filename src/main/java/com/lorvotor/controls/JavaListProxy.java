/*
 * Lets code that expects a java.util.List work on an IList__1. AbstractList builds iteration,
 * contains and the rest on these five methods.
 */
package com.lorvotor.controls;

import java.util.AbstractList;

/**
 * java.util.List view of an IList__1: reads and writes go to the wrapped list.
 */
public class JavaListProxy<T> extends AbstractList<T>
{
	private IList__1<T> _inner;

	public JavaListProxy(IList__1<T> inner)
	{
		this._inner = inner;
	}

	@Override
	public T get(int index)
	{
		return this._inner.getItem(index);
	}

	@Override
	public int size()
	{
		return this._inner.getCount();
	}

	@Override
	public T set(int index, T element)
	{
		// The old value is read before the change so that set and remove can return it, as List
		// requires.
		T old = this._inner.getItem(index);
		this._inner.setItem(index, element);
		return old;
	}

	@Override
	public void add(int index, T element)
	{
		this._inner.insert(index, element);
	}

	@Override
	public T remove(int index)
	{
		T old = this._inner.getItem(index);
		this._inner.removeAt(index);
		return old;
	}
}
