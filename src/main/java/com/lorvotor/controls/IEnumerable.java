/*
 * Hands out an untyped enumerator over its items.
 */
package com.lorvotor.controls;

public interface IEnumerable
{
	IEnumerator getEnumeratorObject();
}
