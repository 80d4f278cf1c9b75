package com.lorvotor.controls;

class Queue__1<T> extends Collection__1<T> implements IHasTypeParameters
{

	protected TypeInfo elementTypeInfo;

	/**
	 * Reports Queue__1 with the base class's type info as its base, and the element type as its
	 * single type parameter.
	 */
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo result = super.getTypeInfo();
		TypeInfo typeInfo = new TypeInfo(Queue__1.class);
		typeInfo.baseTypeInfos = new TypeInfo[1];
		typeInfo.baseTypeInfos[0] = result;
		typeInfo.typeParameters = new TypeInfo[1];
		typeInfo.typeParameters[0] = this.elementTypeInfo;
		return typeInfo;
	}

	public Queue__1(TypeInfo elementType)
	{
		super(elementType);
		this.elementTypeInfo = elementType;
	}

	/// <summary>
	/// Removes and returns the object at the beginning of the Queue&lt;T&gt;.
	/// </summary>
	public T dequeue()
	{
		T item = this.getItem(0);
		this.doRemoveItem(0);
		return item;
	}

	/// <summary>
	/// Adds an object to the end of the Queue&lt;T&gt;.
	/// </summary>
	public void enqueue(T item)
	{
		this.doAddItem(item);
	}

	/// <summary>
	/// Returns the object at the beginning of the Queue&lt;T&gt; without removing it.
	/// </summary>
	public T peek()
	{
		return this.getItem(0);
	}
}
