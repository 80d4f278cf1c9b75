package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Untyped dictionary (C#'s Hashtable); a key may hold null.
 */
public class Dictionary
{
	private HashMap<Object, Object> _inner = new HashMap<Object, Object>();

	public boolean containsKey(Object key)
	{
		return this._inner.containsKey(key);
	}

	/**
	 * null when the key is absent.
	 */
	public Object getItem(Object key)
	{
		return this._inner.get(key);
	}

	public Object setItem(Object key, Object value)
	{
		this._inner.put(key, value);
		return value;
	}

	public void remove(Object key)
	{
		this._inner.remove(key);
	}
}
