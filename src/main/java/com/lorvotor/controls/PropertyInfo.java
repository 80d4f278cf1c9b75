package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * A readable member of a class: a public getter, or a public field (which has no get method).
 */
public class PropertyInfo
{
	private String _name;
	private Class<?> _type;
	private Method _getMethod;
	private Field _field;

	PropertyInfo(String name, Method getMethod)
	{
		this._name = name;
		this._type = getMethod.getReturnType();
		this._getMethod = getMethod;
		this._getMethod.setAccessible(true);
	}

	PropertyInfo(Field field)
	{
		this._name = field.getName();
		this._type = field.getType();
		this._field = field;
		this._field.setAccessible(true);
	}

	public String getName()
	{
		return this._name;
	}

	public Class<?> getType()
	{
		return this._type;
	}

	public Method getGetMethod()
	{
		return this._getMethod;
	}

	/**
	 * Reads the member of instance; index is for indexed properties, which Java has none of.
	 */
	public Object getValue(Object instance, Object[] index)
	{
		try
		{
			return this._getMethod != null ? this._getMethod.invoke(instance) : this._field.get(instance);
		}
		catch (ReflectiveOperationException e)
		{
			throw new RuntimeException("Cannot read " + this._name, e);
		}
	}
}
