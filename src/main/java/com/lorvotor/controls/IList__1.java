/*
 * Typed collection with get, set, search, insert and remove by index.
 */
package com.lorvotor.controls;

public interface IList__1<T> extends ICollection__1<T>
{
	T getItem(int index);
	T setItem(int index, T value);
	int indexOf(T item);
	void insert(int index, T item);
	void removeAt(int index);
}
