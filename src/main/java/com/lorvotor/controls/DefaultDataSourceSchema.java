package com.lorvotor.controls;

/**
 * Represents the schema of the default data source.
 */
public class DefaultDataSourceSchema implements DataSourceSchema {

	private String[] _valueNames;
	private DataSourceSchemaPropertyType[] _valueTypes;
	private String[] _primaryKey;
	
	/**
	 * Initializes a new instance of the DefaultDataSourceSchema class.
	 * @param valueNames The value names.
	 * @param valueTypes The value types.
	 * @param primaryKey The primary key.
	 */
	public DefaultDataSourceSchema(
			String[] valueNames, 
			DataSourceSchemaPropertyType[] valueTypes, 
			String[] primaryKey) {
		// The arrays are kept as given. Names and types are parallel, so index i of each describes
		// the same property; primaryKey may be null, as the local provider passes it.
		_valueNames = valueNames;
		_valueTypes = valueTypes;
		_primaryKey = primaryKey;
	}

	public String[] getPrimaryKey() {
		return _primaryKey;
	}

	public String[] getPropertyNames() {
		return _valueNames;
	}

	public DataSourceSchemaPropertyType[] getPropertyTypes() {
		return _valueTypes;
	}
}
