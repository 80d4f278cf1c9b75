/*
 * Describes one entity property by name and by the Java class that its schema type name maps to.
 * Date and time types map to Calendar, decimal to Double, and binary to Object. The nullable flag
 * is never set in the constructor, so it stays false.
 */
package com.lorvotor.controls;

import java.util.Calendar;

class EntityProperty
{
    private String _name;

    public EntityProperty (String name, String type)
    {
        setName(name);
        setType(this.getTypeFromSchemaType(type));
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

    private boolean _isNullable;

    private boolean setIsNullable (boolean value)
    {
        this._isNullable = value;
        return value;
    }

    public boolean getIsNullable ()
    {
        return this._isNullable;
    }

    private Class<?> _type;

    private Class<?> setType (Class<?> value)
    {
        this._type = value;
        return value;
    }

    public Class<?> getType ()
    {
        return this._type;
    }

    /**
     * A null argument is checked first, because a switch on a null String throws a
     * NullPointerException.
     */
    private Class<?> getTypeFromSchemaType (String schemaType)
    {
        // unknown or missing schema types map to String
        if (schemaType == null)
        {
            return String.class;
        }
        // Matching is exact and case-sensitive. For example, "edm.int32" falls to the default and
        // maps to String rather than Integer.
        switch (schemaType)
        { 
        case "Edm.Binary":
            return Object.class;
        case "Edm.Boolean":
            return Boolean.class;
        case "Edm.Byte":
            return Byte.class;
        case "Edm.DateTime":
            return Calendar.class;
        case "Edm.DateTimeOffset":
            return Calendar.class;
        case "Edm.Decimal":
            return Double.class;
        case "Edm.Double":
            return Double.class;
        case "Edm.Float":
            return Float.class;
        case "Edm.Int16":
            return Short.class;
        case "Edm.Int32":
            return Integer.class;
        case "Edm.Int64":
            return Long.class;
        case "Edm.SByte":
            return byte.class;
        case "Edm.Time":
            return Calendar.class;
        default:
            return String.class;
        }
    }
}
