/*
 * Carries a schema and a count, assigned only in the constructor and exposed through getters, so
 * an instance stays fixed once built.
 */
package com.lorvotor.controls;

public class DataSourceSchemaChangedEvent
{
	private DataSourceSchema _schema;
	private int _count;

	public DataSourceSchemaChangedEvent(DataSourceSchema schema, int count)
	{
		this._schema = schema;
		this._count = count;
	}

	public DataSourceSchema getSchema()
	{
		return _schema;
	}

	public int getCount()
	{
		return _count;
	}
}
