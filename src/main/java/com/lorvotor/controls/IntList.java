/*
 * Keeps ints in a plain array that doubles when full, so adding never boxes. Callers may read
 * inner directly, but slots at getCount() and beyond hold leftovers. Values are boxed only at the
 * edges: the enumerable constructor, the comparison sort and the enumerator.
 */
package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Growable list of ints without boxing. inner holds the values in its first getCount() slots.
 */
public class IntList
{
	public int[] inner = new int[4];
	private int _count;

	public IntList()
	{
	}

	public IntList(IEnumerable__1<Integer> source)
	{
		for (IEnumerator__1<Integer> en = source.getEnumerator(); en.moveNext(); )
		{
			this.add(en.getCurrent());
		}
	}

	public int getCount()
	{
		return this._count;
	}

	public void add(int value)
	{
		if (this._count == this.inner.length)
		{
			// Doubling keeps adds cheap over time; Math.max(4, ...) covers a zero-length array,
			// which would otherwise stay at 0 × 2 = 0.
			this.inner = Arrays.copyOf(this.inner, Math.max(4, this.inner.length * 2));
		}
		this.inner[this._count++] = value;
	}

	public void clear()
	{
		// Only the count resets; old values stay in inner but getItem treats them as out of range.
		this._count = 0;
	}

	public int getItem(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		return this.inner[index];
	}

	public void sort()
	{
		Arrays.sort(this.inner, 0, this._count);
	}

	public void sort(final Func__3<Integer, Integer, Integer> comparison)
	{
		// Arrays.sort takes a Comparator only for object arrays, so the live values are boxed,
		// sorted and copied back in order.
		Integer[] boxed = new Integer[this._count];
		for (int i = 0; i < this._count; i++)
		{
			boxed[i] = this.inner[i];
		}
		Arrays.sort(boxed, new java.util.Comparator<Integer>()
		{
			public int compare(Integer a, Integer b)
			{
				return comparison.invoke(a, b);
			}
		});
		for (int i = 0; i < this._count; i++)
		{
			this.inner[i] = boxed[i];
		}
	}

	public IEnumerator__1<Integer> getEnumerator()
	{
		return new IEnumerator__1<Integer>()
		{
			private int _index = -1;

			public boolean moveNext()
			{
				if (this._index + 1 < IntList.this._count)
				{
					this._index++;
					return true;
				}
				// Past the end the index parks at count, so further moveNext calls keep returning
				// false.
				this._index = IntList.this._count;
				return false;
			}

			public Integer getCurrent()
			{
				return IntList.this.inner[this._index];
			}

			public Object getCurrentObject()
			{
				return this.getCurrent();
			}
		};
	}
}
