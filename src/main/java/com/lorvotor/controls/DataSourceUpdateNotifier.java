/*
 * Receives reports of item clears, inserts, removals and replacements, each with the index and the
 * old or new values involved, and of actualized ranges given by start and count.
 */
package com.lorvotor.controls;

public interface DataSourceUpdateNotifier
{
	void notifyClearItems();
	void notifyInsertItem(int index, Object value);
	void notifyRemoveItem(int index, Object value);
	void notifySetItem(int index, Object oldValue, Object newValue);
	void rangeActualized(int start, int count);
}
