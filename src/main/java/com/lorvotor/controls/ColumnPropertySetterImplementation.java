package com.lorvotor.controls;

/**
 * Names a property of a column, by the column's key, and the value to give it.
 */
class ColumnPropertySetterImplementation
{
	private String _columnName;
	private String _propertyName;
	private Object _value;

	public String getColumnName()
	{
		return _columnName;
	}

	public String setColumnName(String value)
	{
		_columnName = value;
		return value;
	}

	public String getPropertyName()
	{
		return _propertyName;
	}

	public String setPropertyName(String value)
	{
		_propertyName = value;
		return value;
	}

	public Object getValue()
	{
		return _value;
	}

	public Object setValue(Object value)
	{
		_value = value;
		return value;
	}
}
