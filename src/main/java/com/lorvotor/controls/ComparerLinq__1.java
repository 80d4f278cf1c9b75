/*
 * Orders values of a generic type with null placed first, handing every non-null pair to
 * Compare.compare; getTypeInfo reports this comparer with the type argument supplied at
 * construction.
 */
package com.lorvotor.controls;

import java.util.Comparator;

@SuppressWarnings("all")
class ComparerLinq__1<T> implements Comparator<T>, com.lorvotor.controls.IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo baseInfo = new TypeInfo(Comparator.class, new TypeInfo[] { this.typeInfo });
		TypeInfo ti = new TypeInfo(ComparerLinq__1.class);
		ti.baseTypeInfos = new TypeInfo[] { baseInfo };
		ti.typeParameters = new TypeInfo[] { this.typeInfo };
		return ti;
	}
	
	protected TypeInfo typeInfo;

	public ComparerLinq__1(TypeInfo typeInfo)
	{
		this.typeInfo = typeInfo;
	}
	
	@Override
	public int compare(T x, T y)
	{
		// Reference equality returns 0 before the null checks, so two nulls compare equal.
		if(x == y)
			return 0;
		if(x == null)
			return -1;
		if(y == null)
			return 1;
		
return Compare.compare(x,y);
	}
}
