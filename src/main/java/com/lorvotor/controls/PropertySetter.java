package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class PropertySetter implements IPropertySetter{
	@Override
	public void setProperty(Object target, String propertyName, Object value)
	{
		if (target == null)
		{
			return;
		}
		try
		{
			// A name already starting with "set" is used as is. Otherwise "set" is prefixed, so
			// "Width" becomes "setWidth".
			String setterName = !propertyName.startsWith("set") ? "set" + propertyName : propertyName;
			Class type = target.getClass();
			Method[] m = type.getMethods();
			for (int i = 0; i < m.length; i++)
			{
				// The first public method with this name is invoked, whatever its parameter list.
				if (m[i].getName().equals(setterName))
				{
					m[i].invoke(target, value);
					return;
				}
			}
			// No setter found; fall back to a public field with the property's name.
			Field[] f = type.getFields();
			for (int i = 0; i < f.length; i++)
			{
				if (f[i].getName().equals(propertyName))
				{
					f[i].set(target, value);
					return;
				}
			}
		} catch (Exception ex)
		{
			// Failures to set the property are ignored.
		}
	}
}
