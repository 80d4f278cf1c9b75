package com.lorvotor.controls;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dictionary of at most capacity entries; adding one more drops the entry read or written least
 * recently.
 */
public class LRUCache__2<TKey, TValue>
{
	private LinkedHashMap<TKey, TValue> _inner;

	public LRUCache__2(TypeInfo tKey, TypeInfo tValue, final int capacity)
	{
		this._inner = new LinkedHashMap<TKey, TValue>(16, 0.75f, true)
		{
			@Override
			protected boolean removeEldestEntry(Map.Entry<TKey, TValue> eldest)
			{
				return this.size() > capacity;
			}
		};
	}

	public boolean containsKey(TKey key)
	{
		return this._inner.containsKey(key);
	}

	public TValue getItem(TKey key)
	{
		return this._inner.get(key);
	}

	public TValue setItem(TKey key, TValue value)
	{
		this._inner.put(key, value);
		return value;
	}
}
