/*
 * Exposes a TypeInfo for the object's type parameters.
 */
package com.lorvotor.controls;

public interface IHasTypeParameters
{
	TypeInfo getTypeInfo();
}
