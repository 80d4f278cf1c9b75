/*
 * Untyped list access: adding, inserting and finding items as Object.
 */
package com.lorvotor.controls;

public interface IList extends IEnumerable
{
	int addObject(Object value);
	void insertObject(int index, Object value);
	int indexOfObject(Object value);
}
