package com.lorvotor.controls;

/**
 * Sorts a buffer of elements by index. Subclasses compute a key per element and compare two
 * elements by index; sort then orders the indices.
 */
public abstract class EnumerableSorterBase__1<TElement> implements IHasTypeParameters
{
	protected TypeInfo __tElementBase;

	public TypeInfo getTypeInfo()
	{
		TypeInfo ti = new TypeInfo(EnumerableSorterBase__1.class);
		ti.typeParameters = new TypeInfo[] { this.__tElementBase };
		return ti;
	}

	public EnumerableSorterBase__1(TypeInfo tElement)
	{
		this.__tElementBase = tElement;
	}

	public abstract void computeKeys(TElement[] elements, int count);

	public abstract int compareKeys(int index1, int index2);

	/**
	 * Returns map, where map[k] is the index in elements of the element in sorted place k.
	 */
	public int[] sort(TElement[] elements, int count)
	{
		this.computeKeys(elements, count);
		Integer[] order = new Integer[count];
		for (int i = 0; i < count; i++)
		{
			order[i] = i;
		}
		java.util.Arrays.sort(order, new java.util.Comparator<Integer>()
		{
			public int compare(Integer a, Integer b)
			{
				return EnumerableSorterBase__1.this.compareKeys(a, b);
			}
		});
		int[] map = new int[count];
		for (int i = 0; i < count; i++)
		{
			map[i] = order[i];
		}
		return map;
	}
}
