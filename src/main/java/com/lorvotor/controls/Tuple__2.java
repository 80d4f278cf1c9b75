/*
 * An immutable pair: both items are set once in the constructor and only read afterwards.
 */
package com.lorvotor.controls;

public class Tuple__2<T1, T2>
{
	private T1 _item1;
	private T2 _item2;

	public Tuple__2(TypeInfo t1, TypeInfo t2, T1 item1, T2 item2)
	{
		this._item1 = item1;
		this._item2 = item2;
	}

	public T1 getItem1()
	{
		return this._item1;
	}

	public T2 getItem2()
	{
		return this._item2;
	}
}
