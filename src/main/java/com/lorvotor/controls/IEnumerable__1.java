/*
 * Typed enumerable whose enumerator yields items of type T.
 */
package com.lorvotor.controls;

public interface IEnumerable__1<T> extends IEnumerable
{
	IEnumerator__1<T> getEnumerator();
}
