/*
 * Wraps an array, Enumeration or Iterable behind IEnumerable by picking a matching wrapper in the
 * constructor. Equality and hash code follow the identity of the wrapped object.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class CollectionWrapper implements IEnumerable
{
	private Object _inner;

	public Object getInner()
	{
		return _inner;
	}

	public CollectionWrapper(Object inner)
	{
		_inner = inner;
		if (inner instanceof Object[])
		{
			IEnumerable abs = new ArrayEnumerableWrapper((Object[])inner);
			innerEnumerable = abs;
		}

		// Checks run in order and later matches overwrite earlier ones, so an object that is both
		// an Enumeration and an Iterable is read as an Iterable. If nothing matches,
		// innerEnumerable stays null.
		Enumeration disp = Caster.dynamicCast(_inner, Enumeration.class);
		if (disp != null)
		{
			IEnumerable dis = new EnumerableWrapper((Enumeration)_inner);
			innerEnumerable = dis;
		}

		Iterable type = Caster.dynamicCast(_inner, Iterable.class);
		if (type != null)
		{
			IEnumerable objIter = new IterableWrapper((Iterable)_inner);
			innerEnumerable = objIter;
		}
		return;
	}

	private IEnumerable innerEnumerable;

	public IEnumerator getEnumeratorObject()
	{
		return innerEnumerable.getEnumeratorObject();
	}

	@Override
	public int hashCode()
	{
		return (Integer)(System.identityHashCode(_inner)) * 17;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) return false;

		if (obj instanceof CollectionWrapper && ((CollectionWrapper)obj)._inner == _inner)
			return true;
		return false;
	}
}
