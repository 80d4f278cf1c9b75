/*
 * Walks an ArrayList from its last element to its first, giving each one as a typed or untyped
 * current value. It also reports its generic type through a TypeInfo built on each call.
 */
package com.lorvotor.controls;

import java.util.ArrayList;

class ReverseArrayEnumerator__1<T> implements IEnumerator__1<T>, IHasTypeParameters
{
	protected TypeInfo __t; 
    public TypeInfo getTypeInfo()
    {
        TypeInfo info = new TypeInfo(IEnumerator__1.class, new TypeInfo[] { __t });
        TypeInfo info2 = (new TypeInfo(ReverseArrayEnumerator__1.class));
        info2.baseTypeInfos = new TypeInfo[] { info };
        info2.typeParameters = new TypeInfo[] { __t };
        return info2;
    }

	private ArrayList _array;
	private int _index;

	/** Class constructor */
	public ReverseArrayEnumerator__1(TypeInfo typeInfo, ArrayList array)
	{
		this.__t = typeInfo;
		_array = array;
		// Starts one past the end, so the first moveNext lands on the last element; moveNext must
		// be called before getCurrent.
		_index = array.size();
	}

	/** Returns current object */
	public T getCurrent()
	{
		return (T)_array.get(_index);
	}

	public Object getCurrentObject()
    {
        return _array.get(_index);
    }

	/** Moves to the next object */
	public boolean moveNext()
	{
		// Pre-decrement: with three elements the index goes 2, 1, 0, then reaches -1 and this
		// returns false.
		return (--_index >= 0);
	}

	/** Resets the enumerator */
	public void reset()
	{
		// Returns to one past the end, so enumeration can start again from the last element.
		_index = _array.size();
	}
}
