package com.lorvotor.controls;

class PropertyChangedMessage extends ConfigurationMessage
{
	// A String that denotes which property has changed.
	private String _propertyName;
	/**
	 * Each setter returns the value it stored.
	 */
	public String setPropertyName(String value)
	{
		this._propertyName = value;
		return value;
	}
	public String getPropertyName()
	{
		return this._propertyName;
	}
	// An Object holding the old value that is being changed.
	private Object _oldValue;
	public Object setOldValue(Object value)
	{
		this._oldValue = value;
		return value;
	}
	public Object getOldValue()
	{
		return this._oldValue;
	}
	// An Object containing the new value that is being changed to.
	private Object _newValue;
	public Object setNewValue(Object value)
	{
		this._newValue = value;
		return value;
	}
	public Object getNewValue()
	{
		return this._newValue;
	}
	@Override
	public String toString()
	{
		String oldValueString = getOldValue() != null ? getOldValue().toString() : "null";
		String newValueString = getNewValue() != null ? getNewValue().toString() : "null";
		// Example: property Width with old value 10 and new value 20 gives
		// "PropertyChangedMessage[Width, 10, 20]". A null value prints as null, but the property
		// name must be set before this is called.
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("PropertyChangedMessage[", getPropertyName().toString()), ", "), oldValueString), ", "), newValueString), "]");
	}
}
