/*
 * Typed form of the collection wrapper. It picks an array, Enumeration or Iterable wrapper for the
 * inner object, passes the element TypeInfo along, and hands out that wrapper's typed enumerator.
 * Equality rests on the identity of the inner object.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class CollectionWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		// Reports the type as CollectionWrapper__1 with the element type as its parameter and
		// IEnumerable__1 of that type as its base. The result is built fresh on each call.
		TypeInfo __current = new TypeInfo(IEnumerable__1.class, new TypeInfo[]{this.__t});
		TypeInfo __def = new TypeInfo(CollectionWrapper__1.class);
		__def.baseTypeInfos = new TypeInfo[] { __current };
		__def.typeParameters = new TypeInfo[] { this.__t };
		return __def;
	}

	private Object _inner;

	public Object getInner()
	{
		return _inner;
	}

	public CollectionWrapper__1(TypeInfo typeInfo, Object inner)
	{
		__t = typeInfo;
		_inner = inner;
		if (inner instanceof Object[])
		{
			IEnumerable__1 abs = new ArrayEnumerableWrapper__1(typeInfo, (Object[])inner);
			innerEnumerable = abs;
		}

		// As in the untyped wrapper, an Iterable match overrides the others. inner must match one
		// of the three, or getEnumerator has no wrapper to use.
		Enumeration disp = Caster.dynamicCast(_inner, Enumeration.class);
		if (disp != null)
		{
			IEnumerable__1 dis = new EnumerableWrapper__1(typeInfo, (Enumeration)_inner);
			innerEnumerable = dis;
		}
		Iterable type = Caster.dynamicCast(_inner, Iterable.class);
		if (type != null)
		{
			IEnumerable__1 objIter = new IterableWrapper__1(typeInfo, (Iterable)_inner);
			innerEnumerable = objIter;
		}
		return;
	}

	private IEnumerable__1<T> innerEnumerable;

	/**
	 * The untyped entry point returns the same typed enumerator as getEnumerator.
	 */
	public IEnumerator getEnumeratorObject()
	{
		return innerEnumerable.getEnumerator();
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return innerEnumerable.getEnumerator();
	}

	@Override
	public int hashCode()
	{
		// Equality rests only on the identity of the wrapped object, so wrappers of one
		// object are equal.
		return (Integer)(System.identityHashCode(_inner)) * 17;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null) return false;

		if (obj instanceof CollectionWrapper__1 && ((CollectionWrapper__1)obj)._inner == _inner)
			return true;
		return false;
	}
}
