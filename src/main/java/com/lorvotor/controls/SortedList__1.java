/*
 * Wraps a List__1 built from an enumerable so it can be reported as an ordered enumerable. It adds
 * no sorting of its own. createOrderedEnumerable throws UnsupportedOperationException, so the list
 * cannot be ordered further.
 */
package com.lorvotor.controls;

import java.util.Comparator;

class SortedList__1<TElement> extends List__1<TElement> implements IOrderedEnumerable__1<TElement>, IHasTypeParameters
{
	protected TypeInfo elementTypeInfo;
	public TypeInfo getTypeInfo()
	{
		// The base class's TypeInfo comes first among the base types, ahead of IList, ICollection,
		// IOrderedEnumerable and IEnumerable of the element type; a new TypeInfo is built on every
		// call.
		TypeInfo baseHack = super.getTypeInfo();
    	
    	TypeInfo result = new TypeInfo(IList__1.class,  new TypeInfo[] {elementTypeInfo});
    	TypeInfo ICollType = new TypeInfo(ICollection__1.class,  new TypeInfo[] {elementTypeInfo});
    	TypeInfo ioreType = new TypeInfo(IOrderedEnumerable__1.class,  new TypeInfo[] {elementTypeInfo});
    	TypeInfo IEnumType = new TypeInfo(IEnumerable__1.class,  new TypeInfo[] {elementTypeInfo});

	    TypeInfo dummy = new TypeInfo(SortedList__1.class);
	    dummy.baseTypeInfos = new TypeInfo[] { baseHack, result, ICollType, ioreType, IEnumType };
	    dummy.typeParameters = new TypeInfo[] {elementTypeInfo};
	    return dummy;
	}
    public SortedList__1(TypeInfo typeInfo, IEnumerable__1<TElement> enumerable)
    {
        super(typeInfo, enumerable);
        this.elementTypeInfo = typeInfo;
    }

    public <TKey> IOrderedEnumerable__1<TElement> createOrderedEnumerable(TypeInfo tkeyTypeInfo,
		Func__2<TElement, TKey> keySelector, Comparator<TKey> comparer, boolean descending)
    {
        // not supported
        throw new UnsupportedOperationException();
    }
}
