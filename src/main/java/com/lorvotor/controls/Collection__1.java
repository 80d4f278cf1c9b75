/*
 * Generic list subclass that records its element TypeInfo, reports its type as Collection__1 over
 * the type info from List__1, and returns itself from getItems.
 */
package com.lorvotor.controls;

class Collection__1<T> extends List__1<T> implements IHasTypeParameters
{
	protected TypeInfo __t;

	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo __current = super.getTypeInfo();
		TypeInfo __def = new TypeInfo(Collection__1.class);
		__def.baseTypeInfos = new TypeInfo[] { __current };
		__def.typeParameters = new TypeInfo[] { this.__t };
		return __def;
	}

	public Collection__1(TypeInfo typeInfo)
	{
		super(typeInfo);
		__t = typeInfo;
		return;
	}

	protected IList__1<T> getItems()
	{
		return this;
	}
}
