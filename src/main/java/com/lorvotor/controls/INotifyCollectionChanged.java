/*
 * Holds the handler told when a collection's contents change.
 */
package com.lorvotor.controls;

public interface INotifyCollectionChanged
{
	void setCollectionChanged(NotifyCollectionChangedEventHandler value);
	NotifyCollectionChangedEventHandler getCollectionChanged();
}
