/*
 * Holds a label's text, fill brush and render transform. Each setter stores its argument without
 * notification and returns it.
 */
package com.lorvotor.controls;

class TextBlock extends FrameworkElement
{
	private String _text;
	private Brush _fill;
	private Transform _renderTransform;

	public String setText(String value)
	{
		_text = value;
		return value;
	}

	public String getText()
	{
		return _text;
	}

	public Brush setFill(Brush value)
	{
		_fill = value;
		return value;
	}

	public Brush getFill()
	{
		return _fill;
	}

	public Transform setRenderTransform(Transform value)
	{
		_renderTransform = value;
		return value;
	}

	public Transform getRenderTransform()
	{
		return _renderTransform;
	}
}
