/*
 * Generic last-in-first-out stack backed by an ArrayList whose end is the top. It carries a
 * TypeInfo for its element type so that it can report itself as an enumerable of that type.
 */
package com.lorvotor.controls;

import java.util.ArrayList;

class Stack__1<T> implements IEnumerable__1<T>, IHasTypeParameters
{
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo t2 = new TypeInfo(IEnumerable__1.class, new TypeInfo[] { __t });
		TypeInfo result = new TypeInfo(Stack__1.class);
		result.baseTypeInfos = new TypeInfo[1];
		result.baseTypeInfos[0] = t2;
		result.typeParameters = new TypeInfo[] { this.__t };
		return result;
	}
	
	private ArrayList _inner = new ArrayList();
	
	protected TypeInfo __t = null;
	public Stack__1(TypeInfo elementType)
	{
		this.__t = elementType;
	}
	
	public void push(T item)
	{
		this._inner.add(item);
	}
	
	public T peek()
	{
		if (this._inner.size() < 1)
		{
			// An empty stack peeks as null, so a stored null item cannot be told apart from an
			// empty stack.
			return null;
		}
		
		return (T)this._inner.get(this._inner.size() - 1);
	}
	
	public T pop()
	{
		// On an empty stack get(-1) throws IndexOutOfBoundsException, so callers check getCount
		// first.
		T ret = (T)this._inner.get(this._inner.size() - 1);
		this._inner.remove(this._inner.size() - 1);
		return ret;
	}
	
	public int getCount()
	{
		return this._inner.size();
	}
	
	public void clear()
	{
		this._inner.clear();
	}
	
	public boolean contains(T item)
	{
		return this._inner.contains(item);
	}
	
	@Override
	public IEnumerator getEnumeratorObject()
	{
		return new ReverseArrayEnumerator__1<T>(__t, this._inner);
	}
	@Override
	public IEnumerator__1<T> getEnumerator()
	{
		return new ReverseArrayEnumerator__1<T>(__t, this._inner);
	}
}
