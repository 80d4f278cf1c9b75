/*
 * Walks items one at a time: moveNext steps forward, and getCurrentObject reads the item reached.
 */
package com.lorvotor.controls;

public interface IEnumerator
{
	boolean moveNext();
	Object getCurrentObject();
}
