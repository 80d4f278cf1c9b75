/*
 * Copies an enumerable into an array plus a count. A collection is copied in one step, and any
 * other source is enumerated into a buffer that doubles as it fills. toArray then returns an array
 * of exactly count elements. The element TypeInfo is kept because arrays of TElement must be
 * created through reflection.
 */
package com.lorvotor.controls;

class BufferLinq__1<TElement>
	implements IHasTypeParameters
{
	private TElement[] _items;

	public TElement[] setItems(TElement[] value)
	{
		this._items = value;
		return value;
	}

	public TElement[] getItems()
	{
		return this._items;
	}
	private int _count;

	public int setCount(int value)
	{
		this._count = value;
		return value;
	}

	public int getCount()
	{
		return this._count;
	}

	protected TypeInfo __tElement;
	public TypeInfo getTypeInfo()
	{
		TypeInfo typeInfo = new TypeInfo(BufferLinq__1.class);
		typeInfo.typeParameters = new TypeInfo[] { this.__tElement };
		return typeInfo;
	}

	public BufferLinq__1(TypeInfo elementType, IEnumerable__1<TElement> source)
	{
		__tElement = elementType;
		// The capacity of 4 serves the enumeration path, and this buffer stays in place when the
		// source is an empty collection.
		TElement[] buffer = (TElement[])java.lang.reflect.Array.newInstance(elementType.main, 4);
		int count = 0;
		// When the cast yields null, the source is read through its enumerator instead.
		ICollection__1<TElement> coll = (ICollection__1<TElement>)Caster.genericDynamicCast(source, new TypeInfo(ICollection__1.class, new TypeInfo[] { elementType }));
		if (coll != null)
		{
			count = coll.getCount();
			if (count > 0)
			{
				buffer = (TElement[])java.lang.reflect.Array.newInstance(elementType.main, count);
				coll.copyTo(buffer, 0);
			}
		}
		else
		{
			for (IEnumerator__1<TElement> it = source.getEnumerator(); it.moveNext();)
			{
				TElement item = it.getCurrent();
				// Capacity doubles when full, 4 to 8 to 16, so 5 items end in a buffer of 8 with
				// count 5.
				if (buffer.length == count)
				{
					TElement[] newBuffer = (TElement[])java.lang.reflect.Array.newInstance(elementType.main, count * 2);
					System.arraycopy(buffer, 0, newBuffer, 0, count);
					buffer = newBuffer;
				}
				buffer[count++] = item;
			}
		}
		this.setItems(buffer);
		this.setCount(count);
	}

	public TElement[] toArray()
	{
		if (this.getCount() == 0)
			return (TElement[])java.lang.reflect.Array.newInstance(this.__tElement.main, 0);
		// An exact-size buffer is returned without a copy, so the caller and this object share the
		// same array.
		if (this.getItems().length == this.getCount())
			return this.getItems();

		// A buffer of 8 with count 5 is trimmed to a new array of 5.
		TElement[] newArr = (TElement[])java.lang.reflect.Array.newInstance(this.__tElement.main, this.getCount());
		System.arraycopy(this.getItems(), 0, newArr, 0, this.getCount());

		return newArr;
	}
}
