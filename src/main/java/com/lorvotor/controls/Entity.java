/*
 * Builds a named entity description from an XML DOM node. Each direct "Property" child becomes an
 * EntityProperty, keyed by its Name attribute and typed from its Type attribute. The Name
 * attributes of "PropertyRef" elements under direct "Key" children are collected as the primary
 * key. The constructor loads properties before the primary key, and both collections are created
 * lazily on first access.
 */
package com.lorvotor.controls;

import org.w3c.dom.Node;

class Entity
{
    private String _name;

    public Entity (String name, Node node)
    {
        setName(name);
        loadProperties(node);
        loadPrimaryKey(node);
    }

    private String setName (String value)
    {
        this._name = value;
        return value;
    }

    public String getName ()
    {
        return this._name;
    }

    private Dictionary__2<String, EntityProperty> _properties;

    /**
     * Created on first call, so an entity with no Property children still returns an empty
     * dictionary rather than null.
     */
    public Dictionary__2<String, EntityProperty> getProperties ()
    {
        if (this._properties == null)
        {
            this._properties = new Dictionary__2<String, EntityProperty>(new TypeInfo(java.lang.String.class), new TypeInfo(EntityProperty.class));
        }
        return this._properties;
    }

    private List__1<String> _primaryKey;

    public List__1<String> getPrimaryKey ()
    {
        if (this._primaryKey == null)
        {
            this._primaryKey = new List__1<String>(new TypeInfo(java.lang.String.class));
        }
        return this._primaryKey;
    }

    private void loadProperties (Node node)
    {
        Node child;
        String key;
        String typeName;
        int i;
        // Only direct children are examined. Text and comment nodes fail the name check and are
        // skipped.
        for (i = 0; i < node.getChildNodes().getLength(); i++)
        {
            child = node.getChildNodes().item(i);
            if (StringHelper.areEqual(child.getNodeName(), "Property"))
            {
                // If the Name or Type attribute is missing, getNamedItem returns null and this
                // line throws a NullPointerException.
                key = child.getAttributes().getNamedItem("Name").getNodeValue();
                typeName = child.getAttributes().getNamedItem("Type").getNodeValue();
                this.getProperties().add(key, new EntityProperty(key, typeName));
            }
        }
    }

    /**
     * Key names are added in document order. Several Key elements all add to the same list.
     */
    private void loadPrimaryKey (Node node)
    {
        Node child;
        Node keyPropertyRef;
        int i;
        int j;
        for (i = 0; i < node.getChildNodes().getLength(); i++)
        {
            child = node.getChildNodes().item(i);
            if (StringHelper.areEqual(child.getNodeName(), "Key"))
            {
                for (j = 0; j < child.getChildNodes().getLength(); j++)
                {
                    keyPropertyRef = child.getChildNodes().item(j);
                    if (StringHelper.areEqual(keyPropertyRef.getNodeName(), "PropertyRef"))
                    {
                        this.getPrimaryKey().add(keyPropertyRef.getAttributes().getNamedItem("Name").getNodeValue());
                    }
                }
            }
        }
    }
}
