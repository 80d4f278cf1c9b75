package com.lorvotor.controls;

/**
 * A node of LinkedList__1. next is null on the last node.
 */
public class LinkedListNode__1<T>
{
	public LinkedListNode__1<T> next;
	LinkedListNode__1<T> previous;
	private T _value;

	LinkedListNode__1(T value)
	{
		this._value = value;
	}

	public T getValue()
	{
		return this._value;
	}
}
