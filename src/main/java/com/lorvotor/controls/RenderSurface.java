/*
 * Holds a single rendering context that can be set and read back.
 */
package com.lorvotor.controls;

class RenderSurface
{
	private RenderingContext _surface;
	public RenderingContext setSurface(RenderingContext value)
	{
		_surface = value;
		return value;
	}
	public RenderingContext getSurface()
	{
		return _surface;
	}
}
