/*
 * Data provider that also supports indexed access and exposes a settable underlying data source
 * object.
 */
package com.lorvotor.controls;

public interface DataSourceLocalDataProvider extends DataSourceDataProvider, DataSourceSupportsIndexedAccess
{
	Object getDataSource();
	Object setDataSource(Object value);
}
