package com.lorvotor.controls;

/**
 * Receives the item changes of a data provider, keyed by the provider's indexes.
 */
public interface DataSourceDataProviderUpdateNotifier
{
	void notifyClearItems();
	void notifyInsertItem(int index, Object item);
	void notifyRemoveItem(int index, Object item);
	void notifySetItem(int index, Object oldItem, Object newItem);
}
