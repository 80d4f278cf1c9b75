/*
 * Carries the name of the property that changed; it is set once and only read.
 */
package com.lorvotor.controls;

public class PropertyChangedEventArgs extends EventArgs
{
	private String _propertyName;

	public PropertyChangedEventArgs(String propertyName)
	{
		this._propertyName = propertyName;
	}

	public String getPropertyName()
	{
		return this._propertyName;
	}
}
