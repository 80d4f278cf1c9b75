/*
 * Doubly linked list kept through _first and _last: adding at either end relinks one neighbour,
 * and removal patches both, moving an end when the node was first or last.
 */
package com.lorvotor.controls;

/**
 * Doubly linked list; getFirst is null when the list is empty.
 */
public class LinkedList__1<T>
{
	/**
	 * Both are null together when empty, and refer to the same node when one is held.
	 */
	private LinkedListNode__1<T> _first;
	private LinkedListNode__1<T> _last;

	public LinkedList__1(TypeInfo t)
	{
	}

	public LinkedListNode__1<T> getFirst()
	{
		return this._first;
	}

	public void addFirst(T value)
	{
		LinkedListNode__1<T> node = new LinkedListNode__1<T>(value);
		node.next = this._first;
		if (this._first != null)
		{
			this._first.previous = node;
		}
		else
		{
			this._last = node;
		}
		this._first = node;
	}

	public void addLast(T value)
	{
		LinkedListNode__1<T> node = new LinkedListNode__1<T>(value);
		node.previous = this._last;
		if (this._last != null)
		{
			this._last.next = node;
		}
		else
		{
			this._first = node;
		}
		this._last = node;
	}

	/**
	 * node must belong to this list.
	 */
	public void remove(LinkedListNode__1<T> node)
	{
		if (node.previous != null)
		{
			node.previous.next = node.next;
		}
		else
		{
			this._first = node.next;
		}
		if (node.next != null)
		{
			node.next.previous = node.previous;
		}
		else
		{
			this._last = node.previous;
		}
		// Clearing the removed node's links detaches it, so a walk from it stops at once.
		node.next = null;
		node.previous = null;
	}

	public void removeFirst()
	{
		if (this._first == null)
		{
			throw new IllegalStateException("The LinkedList is empty.");
		}
		this.remove(this._first);
	}

	public void clear()
	{
		// Only the ends are dropped; nodes still held elsewhere keep their links to each other.
		this._first = null;
		this._last = null;
	}
}
