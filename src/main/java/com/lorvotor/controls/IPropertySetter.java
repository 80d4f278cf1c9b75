/*
 * Sets a value on a target object at the given property path.
 */
package com.lorvotor.controls;

interface IPropertySetter
{
	void setProperty(Object target, String propertyPath, Object value);
}
