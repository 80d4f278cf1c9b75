package com.lorvotor.controls;

/**
 * Runtime description of a (possibly generic) type: the Java class, the type arguments and the
 * types it derives from or implements.
 */
public class TypeInfo
{
	public Class main;
	public TypeInfo[] typeParameters;
	public TypeInfo[] baseTypeInfos;

	public TypeInfo(Class main)
	{
		this(main, new TypeInfo[0]);
	}

	public TypeInfo(Class main, TypeInfo[] typeParameters)
	{
		this.main = main;
		this.typeParameters = typeParameters;
		this.baseTypeInfos = new TypeInfo[0];
	}
}
