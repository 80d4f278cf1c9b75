package com.lorvotor.controls;

/**
 * Describes one rendering pass over many items; the same object is handed to every item's
 * measure and render in that pass.
 */
class DataTemplatePassInfo
{
	public Object context;
	public String passID;
	public boolean isHitTestRender;
	public double viewportTop;
	public double viewportLeft;
	public double viewportWidth;
	public double viewportHeight;
}
