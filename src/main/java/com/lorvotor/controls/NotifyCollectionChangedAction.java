/*
 * Kinds of collection change: items added, removed or replaced, or the whole collection reset.
 */
package com.lorvotor.controls;

public enum NotifyCollectionChangedAction
{
	ADD,
	REMOVE,
	REPLACE,
	RESET
}
