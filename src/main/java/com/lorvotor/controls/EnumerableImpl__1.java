/*
 * Records its element type as a TypeInfo, so getTypeInfo can describe the object as an
 * EnumerableImpl__1 whose base type is IEnumerable__1 over that same element type, with that
 * element type as its type parameter.
 */
package com.lorvotor.controls;

/*package*/ class EnumerableImpl__1<T>
	extends EnumerableImpl
	implements IEnumerable__1<T>, IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo result = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo result2 = new TypeInfo(EnumerableImpl__1.class);
		result2.baseTypeInfos = new TypeInfo[] { result };
		result2.typeParameters = new TypeInfo[] { __t };
		return result2;
	}

	protected TypeInfo __t;

	public EnumerableImpl__1(TypeInfo elementType) {

		__t = elementType;
	}

	@Override
    public IEnumerator__1<T> getEnumerator()
	{
		return null;
	}

}
