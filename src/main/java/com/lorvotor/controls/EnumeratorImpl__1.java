/*
 * Typed enumerator on top of EnumeratorImpl that records its element type for getTypeInfo.
 */
package com.lorvotor.controls;

class EnumeratorImpl__1<T> extends EnumeratorImpl implements IEnumerator__1<T>, IHasTypeParameters 
{
	protected TypeInfo __t;

	public TypeInfo getTypeInfo()
	{
		TypeInfo __baseTypeInfo = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { this.__t });
		
		TypeInfo __typeInfo = new TypeInfo(EnumeratorImpl__1.class);
		__typeInfo.baseTypeInfos = new TypeInfo[1];
		__typeInfo.baseTypeInfos[0] = __baseTypeInfo;
		__typeInfo.typeParameters = new TypeInfo[] { this.__t };
		return __typeInfo;
	}

	public EnumeratorImpl__1(TypeInfo t)
	{
		this.__t = t;
	}

	/**
	 * Always returns null, whatever position the base class holds.
	 */
	public T getCurrent()
	{
		return null;
	}
}
