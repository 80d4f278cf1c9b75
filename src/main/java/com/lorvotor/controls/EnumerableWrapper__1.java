/*
 * Presents a single Enumeration as an enumerable sequence; both enumerator methods return a new
 * wrapper around that same Enumeration.
 */
package com.lorvotor.controls;

import java.util.Enumeration;

class EnumerableWrapper__1<T> implements IEnumerable__1<T>, IHasTypeParameters 
{
	protected TypeInfo __t;

	public TypeInfo getTypeInfo()
	{
		TypeInfo __baseTypeInfo = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { this.__t });
		
		TypeInfo __typeInfo = new TypeInfo(EnumerableWrapper__1.class);
		__typeInfo.baseTypeInfos = new TypeInfo[1];
		__typeInfo.baseTypeInfos[0] = __baseTypeInfo;
		__typeInfo.typeParameters = new TypeInfo[] { this.__t };
		return __typeInfo;
	}

	/**
	 * Shared by every enumerator handed out, so elements read through one wrapper are no longer
	 * there for the next.
	 */
	private Enumeration<T> _iterator;

	public EnumerableWrapper__1(TypeInfo t, Enumeration<T> iterator)
	{
		this.__t = t;
		_iterator = iterator;
	}

	public IEnumerator__1<T> getEnumerator()
	{
		return new EnumerationWrapper__1<T>(this.__t, _iterator);
	}

	public IEnumerator getEnumeratorObject()
	{
		return new EnumerationWrapper__1<T>(this.__t, _iterator);
	}
}
