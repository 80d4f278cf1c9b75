/*
 * Holds a control's content object and the DataTemplate to draw it with; each setter stores the
 * value and returns it, raising no change notification.
 */
package com.lorvotor.controls;

class ContentControl extends Control
{
	private Object _content;
	private DataTemplate _contentTemplate;

	public Object setContent(Object value)
	{
		_content = value;
		return value;
	}

	public Object getContent()
	{
		return _content;
	}

	public DataTemplate setContentTemplate(DataTemplate value)
	{
		_contentTemplate = value;
		return value;
	}

	public DataTemplate getContentTemplate()
	{
		return _contentTemplate;
	}
}
