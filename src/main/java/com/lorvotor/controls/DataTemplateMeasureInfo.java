package com.lorvotor.controls;

/**
 * Filled in by the caller, then updated by a template's measure: width and height become the
 * item's desired size, and isConstant tells that every item of the pass measures the same.
 */
class DataTemplateMeasureInfo
{
	public DataTemplatePassInfo passInfo;
	public Object context;
	public RenderingContext renderContext;
	public Object data;
	public double width;
	public double height;
	public double renderOffsetX;
	public double renderOffsetY;
	public boolean isConstant;
}
