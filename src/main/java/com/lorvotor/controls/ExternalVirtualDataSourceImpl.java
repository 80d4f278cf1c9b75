package com.lorvotor.controls;

/**
 * Lets a virtual implementation call the overridable hooks of the public VirtualDataSource.
 */
class ExternalVirtualDataSourceImpl extends ExternalDataSourceImpl
{
	private VirtualDataSource _virtualDataSource;

	public ExternalVirtualDataSourceImpl(VirtualDataSource dataSource)
	{
		super(dataSource);
		_virtualDataSource = dataSource;
	}

	public DataSourceVirtualDataProvider resolveDataProvider()
	{
		return _virtualDataSource.resolveDataProvider();
	}

	public void resetCache()
	{
		_virtualDataSource.doResetCache();
	}
}
