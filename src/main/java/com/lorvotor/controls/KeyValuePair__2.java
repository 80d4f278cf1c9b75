/*
 * Holds a key and a value fixed at construction, with getters only.
 */
package com.lorvotor.controls;

public class KeyValuePair__2<TKey, TValue>
{
	private TKey _key;
	private TValue _value;

	public KeyValuePair__2(TypeInfo tKey, TypeInfo tValue, TKey key, TValue value)
	{
		this._key = key;
		this._value = value;
	}

	public TKey getKey()
	{
		return this._key;
	}

	public TValue getValue()
	{
		return this._value;
	}
}
