package com.lorvotor.controls;

/**
 * Runtime casts of the translated code.
 */
public class Caster
{
	/**
	 * C#'s "as": obj itself when it is an instance of type, else null.
	 */
	public static <T> T dynamicCast(Object obj, Class<T> type)
	{
		if (obj != null && type.isInstance(obj))
		{
			return (T)obj;
		}
		return null;
	}

	/**
	 * "as" with a generic target. An object that reports its TypeInfo matches only when it, or one
	 * of its bases, has the target's class with the same type arguments; any other object matches
	 * on the class alone.
	 */
	public static Object genericDynamicCast(Object obj, TypeInfo type)
	{
		if (obj == null || !type.main.isInstance(obj))
		{
			return null;
		}
		if (obj instanceof IHasTypeParameters && type.typeParameters != null && type.typeParameters.length > 0)
		{
			return matches(((IHasTypeParameters)obj).getTypeInfo(), type) ? obj : null;
		}
		return obj;
	}

	private static boolean matches(TypeInfo candidate, TypeInfo type)
	{
		if (candidate == null)
		{
			return false;
		}
		if (candidate.main == type.main && sameArguments(candidate.typeParameters, type.typeParameters))
		{
			return true;
		}
		if (candidate.baseTypeInfos != null)
		{
			for (TypeInfo b : candidate.baseTypeInfos)
			{
				if (matches(b, type))
				{
					return true;
				}
			}
		}
		return false;
	}

	private static boolean sameArguments(TypeInfo[] a, TypeInfo[] b)
	{
		if (a == null || b == null || a.length == 0 || b.length == 0)
		{
			// A TypeInfo made without arguments says nothing about them.
			return true;
		}
		if (a.length != b.length)
		{
			return false;
		}
		for (int i = 0; i < a.length; i++)
		{
			if (a[i] == null || b[i] == null)
			{
				continue;
			}
			if (a[i].main != b[i].main || !sameArguments(a[i].typeParameters, b[i].typeParameters))
			{
				return false;
			}
		}
		return true;
	}
}
