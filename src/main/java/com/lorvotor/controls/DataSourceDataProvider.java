/*
 * Declares the provider side of a data source. Like DataSource, it carries schema listeners,
 * auto-refresh control, filter and sort collections, capability flags and requested properties. It
 * differs in three ways: it extends the count interface rather than indexed access, it reads
 * values through getItemValue, and it lets the execution context be set as well as read.
 */
package com.lorvotor.controls;

public interface DataSourceDataProvider extends SupportsDataChangeNotifications, DataSourceSupportsCount
{
	void addOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener);
	void flushAutoRefresh();
	DataSourceSchema getActualSchema();
	boolean getDeferAutoRefresh();
	DataSourceExecutionContext getExecutionContext();
	FilterExpressionCollection getFilterExpressions();
	boolean getIsFilteringSupported();
	boolean getIsItemIndexLookupSupported();
	boolean getIsKeyIndexLookupSupported();
	boolean getIsSortingSupported();
	Object getItemValue(Object item, String property);
	boolean getNotifyUsingSourceIndexes();
	String[] getPropertiesRequested();
	SortDescriptionCollection getSortDescriptions();
	DataSourceDataProviderUpdateNotifier getUpdateNotifier();
	int indexOfItem(Object item);
	int indexOfKey(Object[] key);
	void queueAutoRefresh();
	void refresh();
	void removeOnSchemaChangedListener(OnDataSourceDataProviderSchemaChangedListener listener);
	boolean setDeferAutoRefresh(boolean value);
	DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value);
	String[] setPropertiesRequested(String[] value);
	DataSourceDataProviderUpdateNotifier setUpdateNotifier(DataSourceDataProviderUpdateNotifier value);
}
