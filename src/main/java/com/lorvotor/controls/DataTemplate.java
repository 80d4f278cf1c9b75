package com.lorvotor.controls;

/**
 * Draws an item by callbacks: measure (optional) sizes it, render draws it, and the pass
 * callbacks run once before and after a pass over many items.
 */
class DataTemplate
{
	private DataTemplateMeasureHandler _measure;
	private DataTemplateRenderHandler _render;
	private DataTemplatePassHandler _passStarting;
	private DataTemplatePassHandler _passCompleted;

	public DataTemplateMeasureHandler setMeasure(DataTemplateMeasureHandler value)
	{
		_measure = value;
		return value;
	}

	public DataTemplateMeasureHandler getMeasure()
	{
		return _measure;
	}

	public DataTemplateRenderHandler setRender(DataTemplateRenderHandler value)
	{
		_render = value;
		return value;
	}

	public DataTemplateRenderHandler getRender()
	{
		return _render;
	}

	public DataTemplatePassHandler getPassStarting()
	{
		return _passStarting;
	}

	public DataTemplatePassHandler getPassCompleted()
	{
		return _passCompleted;
	}
}
