package com.lorvotor.controls;

/**
 * Receives item changes keyed by index: a replacement, a clear, an insertion and a removal.
 */
public interface SupportsDataChangeNotifications
{
	void notifyClearItems();
	void notifyInsertItem(int index, Object newItem);
	void notifyRemoveItem(int index, Object oldItem);
	void notifySetItem(int index, Object oldItem, Object newItem);
}
