package com.lorvotor.controls;

import android.content.Context;

/**
 * A data source over a List of objects or of Maps held in memory. Its columns are read from the
 * items: the getters and fields of an object, or "[key]" for each key of a Map. After changing
 * the list, call the matching notify*Item method.
 */
public class LocalDataSource extends BaseDataSource
{
	private LocalDataSourceImplementation _localImplementation;

	public LocalDataSource(Context context)
	{
		this(new LocalDataSourceImplementation(context), context);
	}

	private LocalDataSource(LocalDataSourceImplementation implementation, Context context)
	{
		super(implementation, context);
		_localImplementation = implementation;
	}

	public Object setData(Object value)
	{
		return _localImplementation.setData(value);
	}
}
