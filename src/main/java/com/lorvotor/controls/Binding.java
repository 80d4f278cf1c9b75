package com.lorvotor.controls;

/**
 * Names a property path, read from the source object.
 */
class Binding
{
	private String _path;
	private Object _source;

	public Binding(String path)
	{
		_path = path;
	}

	public Object setSource(Object value)
	{
		_source = value;
		return value;
	}
}
