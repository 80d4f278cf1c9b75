package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Dictionary kept as three parallel lists (keys, values, removed flags) that callers walk by
 * index. Removing an entry only flags its slot; the slots are reclaimed by clear.
 */
public class FastIterationDictionary__2<TKey, TValue>
{
	private HashMap<TKey, Integer> _indexes = new HashMap<TKey, Integer>();
	private List__1<TKey> _keyList;
	private List__1<TValue> _valueList;
	private List__1<Boolean> _removedList;

	public FastIterationDictionary__2(TypeInfo tKey, TypeInfo tValue)
	{
		this._keyList = new List__1<TKey>(tKey);
		this._valueList = new List__1<TValue>(tValue);
		this._removedList = new List__1<Boolean>(new TypeInfo(Boolean.class));
	}

	public List__1<TKey> getKeyList()
	{
		return this._keyList;
	}

	public List__1<TValue> getValueList()
	{
		return this._valueList;
	}

	public List__1<Boolean> getRemovedList()
	{
		return this._removedList;
	}

	/**
	 * null when the key is absent.
	 */
	public TValue getItem(TKey key)
	{
		Integer index = this._indexes.get(key);
		return index == null ? null : this._valueList.inner[index];
	}

	public TValue setItem(TKey key, TValue value)
	{
		Integer index = this._indexes.get(key);
		if (index != null)
		{
			this._valueList.inner[index] = value;
			return value;
		}
		this._indexes.put(key, this._keyList.getCount());
		this._keyList.add(key);
		this._valueList.add(value);
		this._removedList.add(false);
		return value;
	}

	public void clear()
	{
		this._indexes.clear();
		this._keyList.clear();
		this._valueList.clear();
		this._removedList.clear();
	}
}
