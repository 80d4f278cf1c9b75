/*
 * Typed enumerator whose current item is returned as T.
 */
package com.lorvotor.controls;

public interface IEnumerator__1<T> extends IEnumerator
{
	T getCurrent();
}
