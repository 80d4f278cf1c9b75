/*
 * Holds a property's default value and change callback.
 */
package com.lorvotor.controls;

class PropertyMetadata
{
	private Object _defaultValue;
	/**
	 * The one-argument constructors each set one field and leave the other null, so a metadata
	 * built from a default value alone has no callback.
	 */
	private PropertyChangedCallback _propertyChangedCallback;

	public PropertyMetadata(Object defaultValue)
	{
		_defaultValue = defaultValue;
	}

	public PropertyMetadata(PropertyChangedCallback propertyChangedCallback)
	{
		_propertyChangedCallback = propertyChangedCallback;
	}

	public PropertyMetadata(Object defaultValue, PropertyChangedCallback propertyChangedCallback)
	{
		_defaultValue = defaultValue;
		_propertyChangedCallback = propertyChangedCallback;
	}

	public Object getDefaultValue()
	{
		return _defaultValue;
	}

	public PropertyChangedCallback getPropertyChangedCallback()
	{
		return _propertyChangedCallback;
	}
}
