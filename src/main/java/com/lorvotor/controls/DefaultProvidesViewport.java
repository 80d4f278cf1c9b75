/*
 * Viewport provider with no viewport: both out parameters and the effective viewport are the empty
 * rectangle.
 */
package com.lorvotor.controls;

class DefaultProvidesViewport implements IProvidesViewport
{
	public void getViewportViewInfo(ByRefParam<Rect> viewport, ByRefParam<Rect> visibleViewport)
	{
		viewport.value = Rect.getEmpty();
		visibleViewport.value = Rect.getEmpty();
	}
	
	public Rect getEffectiveViewport()
	{
		return Rect.getEmpty();
	}
}
