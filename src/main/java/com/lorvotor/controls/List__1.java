package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Growable list over a typed array. inner holds the elements in its first getCount() slots and is
 * made with the element class, so callers may read it as an array of that class. Every change of
 * the contents goes through the protected do* methods, which subclasses override to observe it.
 */
public class List__1<T> implements IList__1<T>, IList, IHasTypeParameters
{
	public T[] inner;
	private int _count;
	protected TypeInfo __t;

	public TypeInfo getTypeInfo()
	{
		TypeInfo ti = new TypeInfo(List__1.class, new TypeInfo[] { this.__t });
		ti.baseTypeInfos = new TypeInfo[]
		{
			new TypeInfo(IList__1.class, new TypeInfo[] { this.__t }),
			new TypeInfo(ICollection__1.class, new TypeInfo[] { this.__t }),
			new TypeInfo(IEnumerable__1.class, new TypeInfo[] { this.__t })
		};
		return ti;
	}

	public List__1(TypeInfo t)
	{
		this(t, 4);
	}

	public List__1(TypeInfo t, int capacity)
	{
		this.__t = t;
		this.inner = (T[])Array.newInstance(t.main, capacity);
	}

	public List__1(TypeInfo t, IEnumerable__1<T> source)
	{
		this(t, 4);
		for (IEnumerator__1<T> en = source.getEnumerator(); en.moveNext(); )
		{
			this.ensureCapacity(this._count + 1);
			this.inner[this._count++] = en.getCurrent();
		}
	}

	private void ensureCapacity(int min)
	{
		if (this.inner.length < min)
		{
			this.inner = Arrays.copyOf(this.inner, Math.max(min, Math.max(4, this.inner.length * 2)));
		}
	}

	protected void doAddItem(T item)
	{
		this.ensureCapacity(this._count + 1);
		this.inner[this._count++] = item;
	}

	protected void doInsertItem(int index, T item)
	{
		if (index < 0 || index > this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		this.ensureCapacity(this._count + 1);
		System.arraycopy(this.inner, index, this.inner, index + 1, this._count - index);
		this.inner[index] = item;
		this._count++;
	}

	protected void doRemoveItem(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		System.arraycopy(this.inner, index + 1, this.inner, index, this._count - index - 1);
		this._count--;
		this.inner[this._count] = null;
	}

	protected void doSetItem(int index, T item)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		this.inner[index] = item;
	}

	protected void doClearItems()
	{
		Arrays.fill(this.inner, 0, this._count, null);
		this._count = 0;
	}

	public int getCount()
	{
		return this._count;
	}

	public boolean getIsReadOnly()
	{
		return false;
	}

	public T getItem(int index)
	{
		if (index < 0 || index >= this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + this._count);
		}
		return this.inner[index];
	}

	public T get(int index)
	{
		return this.getItem(index);
	}

	public T setItem(int index, T value)
	{
		this.doSetItem(index, value);
		return value;
	}

	public void add(T item)
	{
		this.doAddItem(item);
	}

	public int addObject(Object item)
	{
		this.doAddItem((T)item);
		return this._count - 1;
	}

	public void addRange(IEnumerable__1<T> items)
	{
		for (IEnumerator__1<T> en = items.getEnumerator(); en.moveNext(); )
		{
			this.doAddItem(en.getCurrent());
		}
	}

	public void insert(int index, T item)
	{
		this.doInsertItem(index, item);
	}

	public void insertObject(int index, Object item)
	{
		this.doInsertItem(index, (T)item);
	}

	public void insertRange(int index, T[] items)
	{
		for (int i = 0; i < items.length; i++)
		{
			this.doInsertItem(index + i, items[i]);
		}
	}

	public void removeAt(int index)
	{
		this.doRemoveItem(index);
	}

	public boolean remove(T item)
	{
		int index = this.indexOf(item);
		if (index < 0)
		{
			return false;
		}
		this.doRemoveItem(index);
		return true;
	}

	/**
	 * Removes count items starting at index; the last one first, so each removal leaves the
	 * indices of those still to go unchanged.
	 */
	public void removeRange(int index, int count)
	{
		if (index < 0 || count < 0 || index + count > this._count)
		{
			throw new IndexOutOfBoundsException("index " + index + ", count " + count);
		}
		for (int i = index + count - 1; i >= index; i--)
		{
			this.doRemoveItem(i);
		}
	}

	public void clear()
	{
		this.doClearItems();
	}

	public int indexOf(T item)
	{
		for (int i = 0; i < this._count; i++)
		{
			if (item == null ? this.inner[i] == null : item.equals(this.inner[i]))
			{
				return i;
			}
		}
		return -1;
	}

	public int indexOfObject(Object item)
	{
		return this.indexOf((T)item);
	}

	public boolean contains(T item)
	{
		return this.indexOf(item) >= 0;
	}

	public void copyTo(T[] array, int arrayIndex)
	{
		System.arraycopy(this.inner, 0, array, arrayIndex, this._count);
	}

	public void sort(Comparator<T> comparer)
	{
		Arrays.sort(this.inner, 0, this._count, comparer);
	}

	/**
	 * The comparison returns a negative, zero or positive Integer, as a C# Comparison does.
	 */
	public void sort(final Func__3<T, T, Integer> comparison)
	{
		this.sort(new Comparator<T>()
		{
			public int compare(T a, T b)
			{
				return comparison.invoke(a, b);
			}
		});
	}

	/**
	 * The list must be sorted by comparer. Returns the index of item, or, if it is absent, the
	 * bitwise complement of the index where it would go.
	 */
	public int binarySearch(T item, Comparator<T> comparer)
	{
		return Arrays.binarySearch(this.inner, 0, this._count, item, comparer);
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return new IEnumerator__1<T>()
		{
			private int _index = -1;

			public boolean moveNext()
			{
				if (this._index + 1 < List__1.this._count)
				{
					this._index++;
					return true;
				}
				this._index = List__1.this._count;
				return false;
			}

			public T getCurrent()
			{
				return List__1.this.inner[this._index];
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
