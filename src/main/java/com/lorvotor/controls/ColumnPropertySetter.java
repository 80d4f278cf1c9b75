/*
 * Public holder for a column name, a property name and a value that forwards every getter and
 * setter to a ColumnPropertySetterImplementation it owns. The three-argument constructor first
 * chains to the no-argument one, which creates a fresh implementation, so the three setters it
 * then calls always have a non-null delegate.
 */
package com.lorvotor.controls;

public class ColumnPropertySetter
{
	private ColumnPropertySetterImplementation __ColumnPropertySetterImplementation;

	ColumnPropertySetterImplementation getImplementation()
	{
		return __ColumnPropertySetterImplementation;
	}

	public ColumnPropertySetter(String columnName, String propertyName, Object value)
	{
		this();

		this.setColumnName(columnName);

		this.setPropertyName(propertyName);

		this.setValue(value);
	}

	public ColumnPropertySetter()
	{
		this(new ColumnPropertySetterImplementation());
	}

	/**
	 * Stores the given implementation directly, so this wrapper and any other holder of that
	 * object read and write the same state.
	 */
	ColumnPropertySetter(ColumnPropertySetterImplementation implementation)
	{
		__ColumnPropertySetterImplementation = implementation;
	}

	public String getColumnName()
	{
		return __ColumnPropertySetterImplementation.getColumnName();
	}

	public void setColumnName(String value)
	{
		__ColumnPropertySetterImplementation.setColumnName(value);
	}

	public String getPropertyName()
	{
		return __ColumnPropertySetterImplementation.getPropertyName();
	}

	public void setPropertyName(String value)
	{
		__ColumnPropertySetterImplementation.setPropertyName(value);
	}

	public Object getValue()
	{
		return __ColumnPropertySetterImplementation.getValue();
	}

	public void setValue(Object value)
	{
		__ColumnPropertySetterImplementation.setValue(value);
	}
}
