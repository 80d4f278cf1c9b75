/*
 * Forwards data source schema change events, sender and arguments unchanged, to the owning
 * GridImplementation's onDataSourceSchemaChanged.
 */
package com.lorvotor.controls;

class DefaultDataSourceInitializedListener implements OnDataSourceSchemaChangedListener {

	private GridImplementation _owner;
	public DefaultDataSourceInitializedListener(GridImplementation owner) {
		_owner = owner;
	}

	public void onSchemaChanged(DataSource sender, DataSourceSchemaChangedEvent args) {
		_owner.onDataSourceSchemaChanged(sender, args);
	}
}
