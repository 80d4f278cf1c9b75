/*
 * Parses OData metadata XML into a Schema of entity types and entity sets, then builds a
 * DataSourceSchema for a named entity collection. The constructor stops without a schema on null
 * text, a failed parse or a missing list, and getODataDataSourceSchema then returns null. For a
 * known set it looks up the entity, maps each property's Java type to a
 * DataSourceSchemaPropertyType and copies the primary key names. An unknown set or entity gives a
 * DataSourceSchema with empty arrays rather than null.
 */
package com.lorvotor.controls;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ODataSchemaProvider
{
	/* Constructors */
	public ODataSchemaProvider(String odataMetadata)
	{
		if (odataMetadata == null) 
			return;
		
		Document doc = XmlUtil.parseDocument(odataMetadata);
		if (doc == null) return;
		
		NodeList srlst = doc.getElementsByTagName("Schema");
		
		if (srlst == null) return;
		
		NodeList entityTypes = null;
		NodeList entitySets = null;
		
		// Entity sets come from the first Schema element with an EntityContainer. Entity types
		// come from the first Schema element with an EntityType, because DOM returns an empty list,
		// not null, when no tag matches.
		for (int i = 0, s = srlst.getLength(); i < s; i++)
		{
			// Only element nodes are examined, which the Element cast relies on.
			if (srlst.item(i).getNodeType() == Node.ELEMENT_NODE)
			{
				Element eSchema = (Element) srlst.item(i);
				
				if (entitySets == null)
				{
					NodeList containers = eSchema.getElementsByTagName("EntityContainer");
					if (containers != null && containers.getLength() > 0)
					{
						// Only the first EntityContainer is read, and its EntitySet children are
						// kept.
						entitySets = Caster.dynamicCast(containers.item(0), Element.class).getElementsByTagName("EntitySet");
						if(entitySets != null)
						{
							this._entitySetSchemaNamespace = eSchema.getAttributes().getNamedItem("Namespace").getNodeValue();
						}
					}
				}

				if(entityTypes == null)
				{
					NodeList types = eSchema.getElementsByTagName("EntityType");
					if(types != null && types.getLength() > 0)
					{
						entityTypes = types;
						this._entityTypeSchemaNamespace = eSchema.getAttributes().getNamedItem("Namespace").getNodeValue();
					}
				}
			}
		}
		
		// Without both lists, _schema stays null.
		if (entitySets != null && entityTypes != null)
		{
			this.setSchema(new Schema(_entityTypeSchemaNamespace, entityTypes, entitySets));
		}
	}
	
	/* Data */
	private Schema _schema;
	private String _entityTypeSchemaNamespace;
	private String _entitySetSchemaNamespace;
	
	/* Private Properties */
	private Schema setSchema(Schema value)
	{
		_schema = value;
		return value;
	}
	
	private Schema getSchema()
	{		
		return _schema;
	}
	
	/* Public Methods */
	public DataSourceSchema getODataDataSourceSchema(String entityCollectionName)
	{
		if (this.getSchema() == null) return null;

		List__1<String> valueNames = new List__1<>(new TypeInfo(String.class));
		List__1<DataSourceSchemaPropertyType> valueTypes = new List__1<>(new TypeInfo(DataSourceSchemaPropertyType.class));
		List__1<String> primaryKeyNames = new List__1<>(new TypeInfo(String.class));
		
		// Lookup goes by collection name to the set, then by the set's entity name to the entity.
		EntitySet entitySet = this.getSchema().getEntitySets().getItem(entityCollectionName);
		if (entitySet != null)
		{
			Entity entity = this.getSchema().getEntities().getItem(entitySet.getEntityName());
		
			if (entity != null)
			{		
				for(IEnumerator__1<EntityProperty> e = entity.getProperties().getValues().getEnumerator(); e.moveNext();)
				{
					EntityProperty property = e.getCurrent();
					valueNames.add(property.getName());
				
					// Types are compared by exact Class identity, so a subclass not listed, such
					// as java.sql.Timestamp, maps to OBJECT_VALUE; byte and Byte map to
					// SHORT_VALUE.
					if (property.getType() == String.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.STRING_VALUE);
					}
					else if (
							property.getType() == int.class ||
							property.getType() == java.lang.Integer.class ||
							property.getType() == short.class ||
							property.getType() == java.lang.Short.class ||
							property.getType() == int.class ||
							property.getType() == java.lang.Integer.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.INT_VALUE);
					}
					else if (property.getType() == boolean.class || property.getType() == java.lang.Boolean.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.BOOLEAN_VALUE);
					}
					else if (property.getType() == byte.class || property.getType() == java.lang.Byte.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.SHORT_VALUE);
					}
					else if (
							property.getType() == java.util.Calendar.class ||
							property.getType() == java.util.GregorianCalendar.class ||
							property.getType() == java.util.Date.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.DATE_TIME_VALUE);
					}
					else if (
							property.getType() == Long.class ||
							property.getType() == java.lang.Long.class ||
							property.getType() == long.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.LONG_VALUE);
					}
					else if (property.getType() == java.math.BigDecimal.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.DECIMAL_VALUE);
					}
					else if (property.getType() == java.lang.Double.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.DOUBLE_VALUE);
					}
					else if (property.getType() == java.lang.Float.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.SINGLE_VALUE);
					}
					else if (property.getType() == byte.class)
					{
						valueTypes.add(DataSourceSchemaPropertyType.SHORT_VALUE);
					}
					else
					{
						valueTypes.add(DataSourceSchemaPropertyType.OBJECT_VALUE);
					}
				}
				
				// Key names are appended as given and are not checked against the property names.
				primaryKeyNames.addRange(entity.getPrimaryKey());
			}
		}
		
		// Names and types stay index-aligned, one pair per property.
		return new ODataDataSourceSchema(Enumerable.toArray(new TypeInfo(String.class), valueNames), Enumerable.toArray(new TypeInfo(DataSourceSchemaPropertyType.class), valueTypes), Enumerable.toArray(new TypeInfo(String.class), primaryKeyNames));
	}
}
