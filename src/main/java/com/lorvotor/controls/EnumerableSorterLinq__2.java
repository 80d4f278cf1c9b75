/*
 * Sorts by one key per level of a chain of sorters. computeKeys stores a key for every element at
 * each level, and compareKeys compares two positions by those stored keys, passing ties on to the
 * next sorter. computeKeys must run before compareKeys. When the last level still ties, the
 * original positions decide, so equal elements keep their input order.
 */
package com.lorvotor.controls;

import java.lang.reflect.Array;
import java.util.Comparator;

class EnumerableSorterLinq__2<TElement, TKey> extends EnumerableSorterBase__1<TElement> implements IHasTypeParameters 
{
	protected TypeInfo __tElement;
	protected TypeInfo __tKey;

	public TypeInfo getTypeInfo()
	{
		TypeInfo __baseTypeInfo = super.getTypeInfo();
		
		TypeInfo __typeInfo = new TypeInfo(EnumerableSorterLinq__2.class);
		__typeInfo.baseTypeInfos = new TypeInfo[1];
		__typeInfo.baseTypeInfos[0] = __baseTypeInfo;
		// Reports the element and key type descriptors given at construction as this type's
		// parameters, under the base type's info.
		__typeInfo.typeParameters = new TypeInfo[] { this.__tElement, this.__tKey };
		return __typeInfo;
	}

	private Func__2<TElement, TKey> _keySelector;
	public Func__2<TElement, TKey> setKeySelector(Func__2<TElement, TKey> value) { _keySelector = value; return value; }
	public Func__2<TElement, TKey> getKeySelector() { return _keySelector; }

	private Comparator<TKey> _comparer;
	public Comparator<TKey> setComparer(Comparator<TKey> value) { _comparer = value; return value; }
	public Comparator<TKey> getComparer() { return _comparer; }

	private boolean _descending;
	public boolean setDescending(boolean value) { _descending = value; return value; }
	public boolean getDescending() { return _descending; }

	private EnumerableSorterBase__1<TElement> _next;
	public EnumerableSorterBase__1<TElement> setNext(EnumerableSorterBase__1<TElement> value) { _next = value; return value; }
	public EnumerableSorterBase__1<TElement> getNext() { return _next; }

	private TKey[] _keys;
	public TKey[] setKeys(TKey[] value) { _keys = value; return value; }
	public TKey[] getKeys() { return _keys; }

	public EnumerableSorterLinq__2(TypeInfo tElement, TypeInfo tKey, Func__2<TElement, TKey> keySelector, Comparator<TKey> comparer, boolean descending, EnumerableSorterBase__1<TElement> next)
	{
		super(tElement);
		this.__tElement = tElement;
		this.__tKey = tKey;
		this.setKeySelector(keySelector);
		this.setComparer(comparer);
		this.setDescending(descending);
		this.setNext(next);
	}

	/**
	 * Replaces the stored key array on every call, so keys always match the most recent element
	 * array.
	 */
	public void computeKeys(TElement[] elements, int count)
	{
		// The array is created reflectively from the key type's main class because a generic
		// TKey[] cannot be allocated directly; it holds count keys, so indexes passed to
		// compareKeys must be below count.
		this.setKeys((TKey[])Array.newInstance(this.__tKey.main, count));
		for (int i = 0; i < count; i++)
		{
			this.getKeys()[i] = this.getKeySelector().invoke(elements[i]);
		}
		// Recursing gives every level of the chain keys for the same element positions.
		if (this.getNext() != null)
			this.getNext().computeKeys(elements, count);
	}

	public int compareKeys(int index1, int index2)
	{
		int c = this.getComparer().compare(this.getKeys()[index1], this.getKeys()[index2]);
		if (c == 0)
		{
			if (this.getNext() != null)
				return this.getNext().compareKeys(index1, index2);
			// The final tie-break: a negative result when index1 is earlier keeps input order.
			return index1 - index2;
		}
		// Example: keys 3 and 1 at indexes 0 and 1 give c > 0; with descending set the result
		// turns negative, so index 0 sorts first. Ties never reach this line, so the index
		// tie-break is not reversed.
		return (this.getDescending()) ? -c : c;
	}
}
