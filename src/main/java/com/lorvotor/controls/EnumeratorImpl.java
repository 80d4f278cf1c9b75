package com.lorvotor.controls;

/**
 * Base of the hand-written enumerators; subclasses override moveNext and getCurrentObject. As it
 * stands it is an empty sequence.
 */
public abstract class EnumeratorImpl implements IEnumerator
{
	public boolean moveNext()
	{
		return false;
	}

	public Object getCurrentObject()
	{
		return null;
	}
}
