/*
 * Forwards each data provider schema change event, with its sender and arguments unchanged, to the
 * owning BaseDataSourceImplementation's onDataProviderSchemaChanged.
 */
package com.lorvotor.controls;

class DefaultDataProviderSchemaChangedListener implements OnDataSourceDataProviderSchemaChangedListener {

	private BaseDataSourceImplementation _owner;
	public DefaultDataProviderSchemaChangedListener(BaseDataSourceImplementation owner) {
		_owner = owner;
	}

	public void onSchemaChanged(DataSourceDataProvider sender, DataSourceDataProviderSchemaChangedEvent args) {
		_owner.onDataProviderSchemaChanged(sender, args);
	}
}
