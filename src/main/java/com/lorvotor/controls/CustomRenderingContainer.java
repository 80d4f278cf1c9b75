package com.lorvotor.controls;

/**
 * Custom content that is a drawing surface of a given pixel size, drawn through its own
 * RenderingContext.
 */
abstract class CustomRenderingContainer extends BaseCustomContent
{
	public abstract RenderingContext getRenderingContext();

	public abstract void setSize(int width, int height);

	/**
	 * Subclasses redraw the surface.
	 */
	public void ensureRefreshed()
	{
	}
}
