package com.lorvotor.controls;

/**
 * Keeps the arrays exactly as passed, and the getters return those same arrays. The provider
 * builds names and types in matching order.
 */
public class ODataDataSourceSchema implements DataSourceSchema
{
	/* Constructors */
	public ODataDataSourceSchema(String[] valueNames, DataSourceSchemaPropertyType[] valueTypes, String[] primaryKeyNames)
	{
		this._valueNames = valueNames;
		this._valueTypes = valueTypes;
		this._primaryKey = primaryKeyNames;
	}
	
	/* Data */
	private String[] _valueNames;
	private DataSourceSchemaPropertyType[] _valueTypes;
	private String[] _primaryKey;
	
	/* Public Methods */
	/** Gets the names for all of the properties represented in the Schema.
	 * @return An array of Strings representing the property names found in the schema. 
	 */
	public String[] getPropertyNames()
	{
		return this._valueNames;
	}
	
	/** Gets the property names that make up the primary key of the item.
	 * @return An array of Strings representing the primary key property names.
	 */
	public String[] getPrimaryKey()
	{
		return this._primaryKey;
	}
	
	public DataSourceSchemaPropertyType[] getPropertyTypes()
	{		
		return this._valueTypes;
	}
}
