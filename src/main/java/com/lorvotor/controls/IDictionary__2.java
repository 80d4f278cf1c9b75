/*
 * A collection of key-value pairs, read and written by key, with key lookup, removal by key, and
 * views of its keys and values.
 */
package com.lorvotor.controls;

public interface IDictionary__2<TKey, TValue> extends ICollection__1<KeyValuePair__2<TKey, TValue>>
{
	TValue getItem(TKey key);
	TValue setItem(TKey key, TValue value);
	boolean containsKey(TKey key);
	void add(TKey key, TValue value);
	boolean removeKey(TKey key);
	boolean tryGetValue(TKey key, ByRefParam<TValue> value);
	IEnumerable__1<TKey> getKeys();
	IEnumerable__1<TValue> getValues();
}
