/*
 * Lets Java iteration, such as for-each, run over an enumerator. The _stepped flag keeps repeated
 * hasNext calls from skipping elements.
 */
package com.lorvotor.controls;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * java.util.Iterator over an IEnumerator__1. hasNext moves the enumerator one step ahead.
 */
public class JavaIteratorProxy<T> implements Iterator<T>
{
	private IEnumerator__1<T> _inner;
	private boolean _stepped;
	private boolean _hasNext;

	public JavaIteratorProxy(IEnumerator__1<T> inner)
	{
		this._inner = inner;
	}

	public boolean hasNext()
	{
		if (!this._stepped)
		{
			// The result is cached so a second hasNext before next does not advance again.
			this._hasNext = this._inner.moveNext();
			this._stepped = true;
		}
		return this._hasNext;
	}

	public T next()
	{
		if (!this.hasNext())
		{
			throw new NoSuchElementException();
		}
		// Clearing the flag makes the following hasNext advance once more.
		this._stepped = false;
		return this._inner.getCurrent();
	}
}
