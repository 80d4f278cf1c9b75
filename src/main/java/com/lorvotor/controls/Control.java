/*
 * Stores a default style key object; the setter returns its argument.
 */
package com.lorvotor.controls;

class Control extends FrameworkElement
{
	private Object _defaultStyleKey;

	public Object setDefaultStyleKey(Object value)
	{
		_defaultStyleKey = value;
		return value;
	}
}
