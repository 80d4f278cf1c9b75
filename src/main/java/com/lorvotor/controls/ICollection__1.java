/*
 * A counted collection of T that can add, remove, test for, clear and copy items.
 */
package com.lorvotor.controls;

public interface ICollection__1<T> extends IEnumerable__1<T>
{
	int getCount();
	boolean getIsReadOnly();
	void add(T item);
	void clear();
	boolean contains(T item);
	void copyTo(T[] array, int arrayIndex);
	boolean remove(T item);
}
