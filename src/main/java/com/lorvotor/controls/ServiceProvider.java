package com.lorvotor.controls;

import java.util.HashMap;

/**
 * Services shared by the parts of a control, found by name.
 */
public class ServiceProvider
{
	private HashMap<String, Object> _services = new HashMap<String, Object>();

	public void addService(String name, Object service)
	{
		this._services.put(name, service);
	}

	/**
	 * null when no service has the name.
	 */
	public Object getService(String name)
	{
		return this._services.get(name);
	}
}
