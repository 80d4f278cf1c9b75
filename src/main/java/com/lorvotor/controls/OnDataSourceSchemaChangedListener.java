package com.lorvotor.controls;

/**
 * Interface to be fired when event occurs
 *
 */
public interface OnDataSourceSchemaChangedListener
{
	/**
	 * Occurs when the data source's schema becomes known or changes.
	 */
	public void onSchemaChanged(DataSource sender, DataSourceSchemaChangedEvent eventArgs);
}
