/*
 * Returns the viewport and window rectangle through by-ref parameters, plus an effective viewport.
 */
package com.lorvotor.controls;

interface IProvidesViewport
{
	void getViewportViewInfo(ByRefParam<Rect> viewport, ByRefParam<Rect> windowRect);
	
	Rect getEffectiveViewport();
}
