package com.lorvotor.controls;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Finds the readable members of classes. A getter getFooBar (or isFooBar for a boolean) is the
 * property "fooBar", named as Java beans are.
 */
public class ReflectionUtil
{
	/**
	 * The public getters the class itself declares, not those it inherits.
	 */
	public static IEnumerable__1<PropertyInfo> getProperties(Class<?> type)
	{
		List__1<PropertyInfo> result = new List__1<PropertyInfo>(new TypeInfo(PropertyInfo.class));
		for (Method m : type.getDeclaredMethods())
		{
			String name = propertyName(m);
			if (name != null)
			{
				result.add(new PropertyInfo(name, m));
			}
		}
		return result;
	}

	/**
	 * The public instance fields the class itself declares.
	 */
	public static IEnumerable__1<PropertyInfo> getFields(Class<?> type)
	{
		List__1<PropertyInfo> result = new List__1<PropertyInfo>(new TypeInfo(PropertyInfo.class));
		for (Field f : type.getDeclaredFields())
		{
			if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()) && !f.isSynthetic())
			{
				result.add(new PropertyInfo(f));
			}
		}
		return result;
	}

	/**
	 * The public getter, declared or inherited, for the property name in either first-letter case,
	 * else a public field of that name; null when there is neither.
	 */
	public static PropertyInfo getProperty(Class<?> type, String name)
	{
		if (name == null || name.length() == 0)
		{
			return null;
		}
		String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		for (Method m : type.getMethods())
		{
			if ((m.getName().equals("get" + capitalized) || m.getName().equals("is" + capitalized)) && propertyName(m) != null)
			{
				return new PropertyInfo(name, m);
			}
		}
		for (Field f : type.getFields())
		{
			if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers()))
			{
				return new PropertyInfo(f);
			}
		}
		return null;
	}

	private static String propertyName(Method m)
	{
		int mod = m.getModifiers();
		if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || m.getParameterTypes().length != 0 || m.isSynthetic() || m.isBridge() || m.getReturnType() == Void.TYPE)
		{
			return null;
		}
		String n = m.getName();
		if (n.startsWith("get") && n.length() > 3 && !n.equals("getClass"))
		{
			return decapitalize(n.substring(3));
		}
		if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == Boolean.TYPE || m.getReturnType() == Boolean.class))
		{
			return decapitalize(n.substring(2));
		}
		return null;
	}

	/**
	 * As java.beans does it: "FooBar" gives "fooBar", "URL" stays "URL".
	 */
	private static String decapitalize(String s)
	{
		if (s.length() > 1 && Character.isUpperCase(s.charAt(0)) && Character.isUpperCase(s.charAt(1)))
		{
			return s;
		}
		return Character.toLowerCase(s.charAt(0)) + s.substring(1);
	}
}
