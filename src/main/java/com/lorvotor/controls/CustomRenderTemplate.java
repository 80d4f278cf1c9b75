package com.lorvotor.controls;

/**
 * A template the library draws an item with (for example a legend badge), as a view hands it out
 * and takes it back.
 */
public class CustomRenderTemplate
{
	private final DataTemplate _template;

	CustomRenderTemplate(DataTemplate template)
	{
		_template = template;
	}

	DataTemplate getTemplate()
	{
		return _template;
	}
}
