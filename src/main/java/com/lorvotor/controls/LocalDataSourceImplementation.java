package com.lorvotor.controls;

import android.content.Context;

/**
 * A data source over an in-memory list, read through a DefaultDataSourceLocalDataProvider.
 */
class LocalDataSourceImplementation extends BaseDataSourceImplementation
{
	private DefaultDataSourceLocalDataProvider _dataProvider;

	public LocalDataSourceImplementation(Context context)
	{
		_dataProvider = new DefaultDataSourceLocalDataProvider(context);
		attachDataProvider(_dataProvider);
	}

	@Override
	public DataSourceDataProvider getActualDataProvider()
	{
		return _dataProvider;
	}

	/**
	 * A List of plain objects or of Maps; the schema is read from its items.
	 */
	public Object setData(Object value)
	{
		_dataProvider.setDataSource(value);
		return value;
	}
}
