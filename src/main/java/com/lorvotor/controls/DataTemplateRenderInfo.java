/*
 * Fields handed to a DataTemplate's render callback for one item: its data, available size,
 * position and offsets within the pass.
 */
package com.lorvotor.controls;

class DataTemplateRenderInfo
{
	public DataTemplatePassInfo passInfo;
	public Object context;
	public RenderingContext renderContext;
	public Object data;
	public double availableWidth;
	public double availableHeight;
	public double renderOffsetX;
	public double renderOffsetY;
	public double xPosition;
	public double yPosition;
	public boolean isHitTestRender;
}
