/*
 * An interaction message that carries a property name together with its old and new values. Each
 * setter returns the value it stores, and toString formats all three values.
 */
package com.lorvotor.controls;

class ViewPropertyChangedMessage extends InteractionMessage
{
	public ViewPropertyChangedMessage()
	{
	}

	public String setPropertyName(String value)
	{
		this._propertyName = value;
		return value;
	}
	public String getPropertyName()
	{
		return this._propertyName;
	}
	private String _propertyName;

	public Object setOldValue(Object value)
	{
		this._oldValue = value;
		return value;
	}
	public Object getOldValue()
	{
		return this._oldValue;
	}
	private Object _oldValue;

	public Object setNewValue(Object value)
	{
		this._newValue = value;
		return value;
	}
	public Object getNewValue()
	{
		return this._newValue;
	}
	private Object _newValue;

	public String toString()
	{
		// getPropertyName().toString() throws if no name was set. The old and new values go
		// through String.valueOf, so a null value prints as "null".
		return StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("ViewPropertyChangedMessage[", this.getPropertyName().toString()), ", "), String.valueOf(this.getOldValue())), ", "), String.valueOf(this.getNewValue())), "]");
	}
}
