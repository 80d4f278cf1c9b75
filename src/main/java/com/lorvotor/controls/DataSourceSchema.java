package com.lorvotor.controls;

/**
 * Names and types of the properties of a data source's items, index-aligned, and the names that
 * make up the primary key (may be null).
 */
public interface DataSourceSchema
{
	String[] getPrimaryKey();
	String[] getPropertyNames();
	DataSourceSchemaPropertyType[] getPropertyTypes();
}
