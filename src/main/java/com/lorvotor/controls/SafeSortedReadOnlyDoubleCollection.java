/*
 * Reads a value list through an index list without copying either, while every mutator throws
 * UnsupportedOperationException. Count comes from the index list, and search, copy and enumeration
 * are all built on getItem.
 */
package com.lorvotor.controls;

/**
 * A read-only view of values in the order of a list of indexes: item i is values[indexes[i]].
 * An index past the end of the values reads as NaN.
 */
class SafeSortedReadOnlyDoubleCollection implements IList__1<Double>
{
	private IList__1<Double> _values;
	private IList__1<Integer> _indexes;

	public SafeSortedReadOnlyDoubleCollection(IList__1<Double> values, IList__1<Integer> indexes)
	{
		_values = values;
		_indexes = indexes;
	}

	public Double getItem(int index)
	{
		int source = _indexes.getItem(index);
		// Both negative and too-large source indexes give NaN, for example index 5 into a value
		// list of length 3.
		if (source < 0 || source >= _values.getCount())
		{
			return Double.NaN;
		}
		return _values.getItem(source);
	}

	public Double setItem(int index, Double value)
	{
		throw new UnsupportedOperationException();
	}

	public int indexOf(Double item)
	{
		for (int i = 0; i < getCount(); i++)
		{
			// Double.equals compares bit patterns, so a NaN item finds a NaN entry, 0.0 does not
			// match -0.0, and a null item never matches.
			if (getItem(i).equals(item))
			{
				return i;
			}
		}
		return -1;
	}

	public void insert(int index, Double item)
	{
		throw new UnsupportedOperationException();
	}

	public void removeAt(int index)
	{
		throw new UnsupportedOperationException();
	}

	public int getCount()
	{
		return _indexes.getCount();
	}

	public boolean getIsReadOnly()
	{
		return true;
	}

	public void add(Double item)
	{
		throw new UnsupportedOperationException();
	}

	public void clear()
	{
		throw new UnsupportedOperationException();
	}

	public boolean contains(Double item)
	{
		return indexOf(item) != -1;
	}

	public void copyTo(Double[] array, int arrayIndex)
	{
		for (int i = 0; i < getCount(); i++)
		{
			// Writes getCount() items starting at arrayIndex, so the array must have room for all
			// of them.
			array[arrayIndex + i] = getItem(i);
		}
	}

	public boolean remove(Double item)
	{
		throw new UnsupportedOperationException();
	}

	public IEnumerator__1<Double> getEnumerator()
	{
		return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
		{
			private int _index = -1;

			public boolean moveNext()
			{
				// The index starts before the first item, so the first moveNext moves to index 0.
				_index++;
				return _index < getCount();
			}

			public Double getCurrent()
			{
				return getItem(_index);
			}

			public Object getCurrentObject()
			{
				return getItem(_index);
			}
		};
	}

	public IEnumerator getEnumeratorObject()
	{
		return getEnumerator();
	}
}
