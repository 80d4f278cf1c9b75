package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Extra named values handed to custom content along with its data, such as "Badge" or "Owner".
 * A name with no value gives null.
 */
public class CustomContentUpdateInfo
{
	private final HashMap<String, Object> _items = new HashMap<String, Object>();

	public Object getItem(String name)
	{
		return _items.get(name);
	}

	public Object setItem(String name, Object value)
	{
		_items.put(name, value);
		return value;
	}
}
