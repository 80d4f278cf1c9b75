/*
 * Declares the full contract of a data source on top of the change-notification and indexed-access
 * interfaces it extends. It adds schema-change listener registration, deferred and queued
 * auto-refresh, filter and sort collections, capability flags, primary key and requested property
 * lists, a first and last visible index pair and a replaceable update notifier. Every setter
 * returns a value of the property's type instead of void.
 */
package com.lorvotor.controls;

public interface DataSource extends SupportsDataChangeNotifications, DataSourceSupportsIndexedAccess
{
	void addOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener);
	void flushAutoRefresh();
	String[] getActualPrimaryKey();
	DataSourceSchema getActualSchema();
	boolean getDeferAutoRefresh();
	DataSourceExecutionContext getExecutionContext();
	FilterExpressionCollection getFilterExpressions();
	int getFirstVisibleIndexRequested();
	boolean getIsFilteringSupported();
	boolean getIsItemIndexLookupSupported();
	boolean getIsKeyIndexLookupSupported();
	boolean getIsSortingSupported();
	boolean getIsVirtual();
	/**
	 * Two lookups exist for property values: by item object here, and by row position in
	 * getItemPropertyAtIndex.
	 */
	Object getItemProperty(Object item, String property);
	Object getItemPropertyAtIndex(int index, String property);
	int getLastVisibleIndexRequested();
	boolean getNotifyUsingSourceIndexes();
	String[] getPrimaryKey();
	String[] getPropertiesRequested();
	SortDescriptionCollection getSortDescriptions();
	DataSourceUpdateNotifier getUpdateNotifier();
	int indexOfItem(Object item);
	int indexOfKey(Object[] key);
	boolean isPlaceholderItem(int index);
	void queueAutoRefresh();
	void refresh();
	void removeOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener);
	boolean setDeferAutoRefresh(boolean value);
	int setFirstVisibleIndexRequested(int value);
	int setLastVisibleIndexRequested(int value);
	String[] setPrimaryKey(String[] value);
	String[] setPropertiesRequested(String[] value);
	DataSourceUpdateNotifier setUpdateNotifier(DataSourceUpdateNotifier value);
}
