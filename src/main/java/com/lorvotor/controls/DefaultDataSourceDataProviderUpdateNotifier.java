/*
 * Relays the data provider's set, clear, insert and remove notifications to the matching
 * on-methods of the owning BaseDataSourceImplementation. Indices and items are passed through
 * unchanged.
 */
package com.lorvotor.controls;

class DefaultDataSourceDataProviderUpdateNotifier implements DataSourceDataProviderUpdateNotifier {

	private BaseDataSourceImplementation _owner;

	public DefaultDataSourceDataProviderUpdateNotifier(BaseDataSourceImplementation owner) {
		_owner = owner;
	}
	
	public void notifySetItem(int index, Object oldItem, Object newItem) {
		_owner.onSetItem(index, oldItem, newItem);		
	}

	public void notifyClearItems() {
		_owner.onClearItems();
	}

	public void notifyInsertItem(int index, Object item) {
		_owner.onInsertItem(index, item);		
	}

	public void notifyRemoveItem(int index, Object item)	{
		_owner.onRemoveItem(index, item);
	}
}
