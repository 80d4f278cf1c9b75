/*
 * Carries a property name with its old and new values for update events; all three are set once,
 * in the constructor.
 */
package com.lorvotor.controls;

class PropertyUpdatedEventArgs extends EventArgs
{
	private String _propertyName;
	/**
	 * The setters are private, so code outside the class cannot change the values after
	 * construction.
	 */
	private String setPropertyName(String value)
	{
		this._propertyName = value;
		return value;
	}
	public String getPropertyName()
	{
		return this._propertyName;
	}
	private Object _oldValue;
	private Object setOldValue(Object value)
	{
		this._oldValue = value;
		return value;
	}
	public Object getOldValue()
	{
		return this._oldValue;
	}
	private Object _newValue;
	private Object setNewValue(Object value)
	{
		this._newValue = value;
		return value;
	}
	public Object getNewValue()
	{
		return this._newValue;
	}
	/**
		Creates a new PropertyUpdatedEventArgs object.
	*/
	public PropertyUpdatedEventArgs(String propertyName, Object oldValue, Object newValue)
	{
		this.setPropertyName(propertyName);
		this.setOldValue(oldValue);
		this.setNewValue(newValue);
	}
}
