/*
 * Adapts arrays, a List__1<Double>, a DoubleList and an IntList to the IList__1 and IEnumerable__1
 * interfaces without copying their elements. The array view goes through Arrays.asList and the
 * List__1 is returned as it is. The DoubleList and IntList adapters read the lists' inner arrays
 * directly and check getCount() on each call, so a change made through either side shows in the
 * other.
 */
package com.lorvotor.controls;

import java.util.Arrays;

/**
 * Views of arrays and primitive lists as the generic collection interfaces. Each view reads and
 * writes the object it was made from.
 */
public class ListCaster
{
	/**
	 * A fixed-size list over the array.
	 */
	public static <T> IList__1<T> toIList(T[] array)
	{
		// The element TypeInfo comes from the array's runtime component type, so a Point[] passed
		// as T[] is described as Point. Arrays.asList gives a view that writes through to the
		// array and rejects changes of size.
		return new JavaListWrapper__1<T>(new TypeInfo(array.getClass().getComponentType()), Arrays.asList(array));
	}

	/**
	 * List__1 already implements IList__1, so no wrapper is needed.
	 */
	public static IList__1<Double> toIListDouble(List__1<Double> list)
	{
		return list;
	}

	public static IEnumerable__1<Double> toIEnumerableDouble(final DoubleList list)
	{
		return new EnumerableImpl__1<Double>(new TypeInfo(Double.class))
		{
			@Override
			public IEnumerator getEnumeratorObject()
			{
				return this.getEnumerator();
			}

			@Override
			public IEnumerator__1<Double> getEnumerator()
			{
				return new EnumeratorImpl__1<Double>(new TypeInfo(Double.class))
				{
					private int _index = -1;

					@Override
					public boolean moveNext()
					{
						// The count is read on every step, so items added during enumeration are
						// reached; call getCurrent only after moveNext has returned true.
						if (this._index + 1 < list.getCount())
						{
							this._index++;
							return true;
						}
						return false;
					}

					@Override
					public Double getCurrent()
					{
						return list.inner[this._index];
					}

					@Override
					public Object getCurrentObject()
					{
						return this.getCurrent();
					}
				};
			}
		};
	}

	/**
	 * Reads, sets and appends go to the IntList; inserting or removing in place is not possible
	 * through it.
	 */
	public static IList__1<Integer> toIListInt(final IntList list)
	{
		return new IList__1<Integer>()
		{
			public Integer getItem(int index)
			{
				return list.getItem(index);
			}

			public Integer setItem(int index, Integer value)
			{
				list.getItem(index);
				list.inner[index] = value;
				return value;
			}

			public int indexOf(Integer item)
			{
				for (int i = 0; i < list.getCount(); i++)
				{
					if (item != null && list.inner[i] == item)
					{
						return i;
					}
				}
				return -1;
			}

			public void insert(int index, Integer item)
			{
				throw new UnsupportedOperationException();
			}

			public void removeAt(int index)
			{
				throw new UnsupportedOperationException();
			}

			public int getCount()
			{
				return list.getCount();
			}

			public boolean getIsReadOnly()
			{
				return false;
			}

			public void add(Integer item)
			{
				list.add(item);
			}

			public void clear()
			{
				list.clear();
			}

			public boolean contains(Integer item)
			{
				return this.indexOf(item) >= 0;
			}

			public void copyTo(Integer[] array, int arrayIndex)
			{
				// The target array needs getCount() free slots from arrayIndex on.
				for (int i = 0; i < list.getCount(); i++)
				{
					array[arrayIndex + i] = list.inner[i];
				}
			}

			public boolean remove(Integer item)
			{
				throw new UnsupportedOperationException();
			}

			public IEnumerator__1<Integer> getEnumerator()
			{
				return list.getEnumerator();
			}

			public IEnumerator getEnumeratorObject()
			{
				return list.getEnumerator();
			}
		};
	}
}
