package com.lorvotor.controls;

/**
 * Identifies a property whose values a DependencyObject stores by the property's name.
 */
class DependencyProperty
{
	/**
	 * Returned for a property that holds no local value, so that "never set" differs from null.
	 */
	public static final Object unsetValue = new Object();

	/**
	 * The name, read directly by DependencyObject; getName returns the same value.
	 */
	public String _name;

	private PropertyMetadata _propertyMetadata;

	private DependencyProperty(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata metadata)
	{
		_name = name;
		_propertyMetadata = metadata != null ? metadata : new PropertyMetadata((Object)null);
	}

	public static DependencyProperty register(String name, Class<?> propertyType, Class<?> ownerType, PropertyMetadata metadata)
	{
		return new DependencyProperty(name, propertyType, ownerType, metadata);
	}

	public String getName()
	{
		return _name;
	}

	public PropertyMetadata getPropertyMetadata()
	{
		return _propertyMetadata;
	}

	public boolean getHasCallback()
	{
		return _propertyMetadata.getPropertyChangedCallback() != null;
	}
}
