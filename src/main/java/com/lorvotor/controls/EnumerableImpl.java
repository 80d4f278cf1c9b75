package com.lorvotor.controls;

/**
 * Base of the hand-written enumerables; subclasses override getEnumeratorObject.
 */
public abstract class EnumerableImpl implements IEnumerable
{
	public IEnumerator getEnumeratorObject()
	{
		return null;
	}
}
