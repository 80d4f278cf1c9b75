package com.lorvotor.controls;

/**
 * Lets an implementation reach the public data source that wraps it, e.g. to name it as the
 * sender of its events.
 */
class ExternalDataSourceImpl
{
	private BaseDataSource _dataSource;

	public ExternalDataSourceImpl(BaseDataSource dataSource)
	{
		_dataSource = dataSource;
	}

	public BaseDataSource getDataSource()
	{
		return _dataSource;
	}
}
