package com.lorvotor.controls;

/**
 * Told of every change of a syncable observable collection. The argument is the change's
 * NotifyCollectionChangedEventArgs.
 */
public interface SyncableObservableCollectionChangedListener
{
	public void onChanged(Object args);
}
