/*
 * Builds a schema from XML DOM node lists. The constructor stores the namespace, then loads entity
 * nodes keyed by their Name attribute, then entity-set nodes keyed by Name and carrying their
 * EntityType attribute. Both maps are created lazily by their getters, so the loaders and callers
 * never receive null.
 */
package com.lorvotor.controls;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class Schema
{
	private Dictionary__2<String,Entity> _entities;
	private Dictionary__2<String,EntitySet> _entitySets;
	private String _namespace;
	
	public Schema(final String namespace, final NodeList entities, final NodeList entitySets)
	{
		this.setNamespace(namespace);
        loadEntities(entities);
        loadEntitySets(entitySets);	
	}

	public Dictionary__2<String,Entity> getEntities()
	{
		if (_entities == null)
            _entities = new Dictionary__2<String,Entity>(new TypeInfo(String.class), new TypeInfo(Entity.class));

        return _entities;
	}
	
	public Dictionary__2<String,EntitySet> getEntitySets()
	{
		if (_entitySets == null)
            _entitySets = new Dictionary__2<String,EntitySet>(new TypeInfo(String.class), new TypeInfo(EntitySet.class));

        return _entitySets;
	}
	
	/**
	 * Private, so the namespace is set only by the constructor.
	 */
	private String setNamespace(final String value)
	{
		_namespace = value;
		return _namespace;
	}
	
	public String getNamespace()
	{
		return _namespace;
	}
	
	private void loadEntities(final NodeList nodeList)
	{
		int count = nodeList.getLength();
        for (int i = 0; i < count; i++)
        {
            Node node = nodeList.item(i);
            // Every entity node must carry a Name attribute. getNamedItem returns null when the
            // attribute is missing, which throws a NullPointerException here.
            Entity entity = new Entity(node.getAttributes().getNamedItem("Name").getNodeValue(), node);
            this.getEntities().add(entity.getName(), entity);
        }
	}
	
	private void loadEntitySets(final NodeList nodeList)
	{
		int count = nodeList.getLength();
        for (int i = 0; i < count; i++)
        {
            Node node = nodeList.item(i);
            // Entity-set nodes need both Name and EntityType attributes. Only the type's name
            // string is kept, not the node itself.
            EntitySet entitySet = new EntitySet(node.getAttributes().getNamedItem("Name").getNodeValue(), node.getAttributes().getNamedItem("EntityType").getNodeValue());
            this.getEntitySets().add(entitySet.getName(), entitySet);
        }
	}
}
