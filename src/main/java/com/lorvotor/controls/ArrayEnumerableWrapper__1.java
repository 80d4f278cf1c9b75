/*
 * Enumerates the array it was given without copying it, so writes to the array during enumeration
 * show up. The TypeInfo argument is not kept.
 */
package com.lorvotor.controls;

/**
 * IEnumerable__1 over an array, read as it is at each step.
 */
public class ArrayEnumerableWrapper__1<T> implements IEnumerable__1<T>
{
	private Object[] _array;

	public ArrayEnumerableWrapper__1(TypeInfo t, Object[] array)
	{
		this._array = array;
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return new IEnumerator__1<T>()
		{
			// Starts before the first element, so getCurrent is valid only after moveNext has
			// returned true; with an empty array, the first moveNext returns false.
			private int _index = -1;

			public boolean moveNext()
			{
				if (this._index + 1 < ArrayEnumerableWrapper__1.this._array.length)
				{
					this._index++;
					return true;
				}
				return false;
			}

			public T getCurrent()
			{
				return (T)ArrayEnumerableWrapper__1.this._array[this._index];
			}

			public Object getCurrentObject()
			{
				return this.getCurrent();
			}
		};
	}

	public IEnumerator getEnumeratorObject()
	{
		return this.getEnumerator();
	}
}
