/*
 * Parses an entity type string into separate namespace and name parts when the object is built,
 * and keeps the raw set name and type alongside them. The setters are private and are called only
 * from the constructor, so every value is fixed once construction ends.
 */
package com.lorvotor.controls;

/*package*/ class EntitySet
{
	public EntitySet(String name, String entityType)
	{
		this.setName(name);
		this.setEntityType(entityType);

		// A null entityType throws NullPointerException here. Without a dot, namespace and name
		// are both the whole type, so "Order" gives namespace "Order" and name "Order".
		if (entityType.contains("."))
		{
			String[] entityTypeTokens = StringHelper.split(entityType, '.');
			if (entityTypeTokens.length == 2)
			{
				this.setEntityNamespace(entityTypeTokens[0]);
				this.setEntityName(entityTypeTokens[1]);
			}
			else
			{
				// This branch runs when the split yields anything other than two tokens. The name
				// is whatever follows the last dot, so "A.B.C" (last dot at index 3) gives name
				// "C", and the namespace comes from StringHelper.substring over 0 to 3.
				int dotIndex = entityType.lastIndexOf(".");
				this.setEntityNamespace(StringHelper.substring(entityType, 0, dotIndex));
				this.setEntityName(entityType.substring(dotIndex + 1));
			}
		}
		else
		{
			this.setEntityNamespace(entityType);
			this.setEntityName(entityType);
		}
	}

	//region EntityName
	private String _entityName;
	@SuppressWarnings("UnusedReturnValue")
	private String setEntityName(String value)
	{
		_entityName = value;
		return _entityName;
	}
	
	public String getEntityName() { return _entityName; }
	//endregion

	//region EntityNamespace
	private String _entityNamespace;
	@SuppressWarnings("UnusedReturnValue")
	private String setEntityNamespace(String value)
	{
		_entityNamespace = value;
		return _entityNamespace;
	}
	
	public String getEntityNamespace() { return _entityNamespace; }
	//endregion

	//region EntityType
	private String _entityType;
	@SuppressWarnings("UnusedReturnValue")
	private String setEntityType(String value)
	{
		_entityType = value;
		return _entityType;
	}
	
	public String getEntityType() { return _entityType; }
	//endregion

	//region Name
	@SuppressWarnings("unused")
	private String _name;
	@SuppressWarnings("UnusedReturnValue")
	private String setName(String value)
	{
		_name = value;
		return _name;
	}
	
	@SuppressWarnings("unused")
	public String getName() { return _name; }
	//endregion

	//region Properties
	@SuppressWarnings({"FieldCanBeLocal", "unused"})
	private Dictionary__2<String, EntityProperty> _properties;
	//endregion

}
