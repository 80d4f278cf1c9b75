package com.lorvotor.controls;

/**
 * Measures and places the labels of a label panel with the font the axis draws them in.
 */
class AxisLabelPanelBaseView
{
	private AxisLabelPanelBase _model;

	public AxisLabelPanelBaseView(AxisLabelPanelBase model)
	{
		_model = model;
	}

	/**
	 * A user extent in the label settings becomes the panel's extent.
	 */
	public void bindExtentToSettings()
	{
		AxisImplementation axis = _model.getAxis();
		if (axis != null && axis.getLabelSettings() != null)
		{
			_model.setExtent(axis.getLabelSettings().getExtent());
		}
	}

	public FontInfo getFont()
	{
		AxisImplementation axis = _model.getAxis();
		if (axis != null)
		{
			return axis.getView().getFont();
		}
		return FontUtil.getDefaultFont();
	}

	public double measureWidth(TextBlock textBlock)
	{
		return FontUtil.measureStringWidth(textBlock.getText(), getFont());
	}

	public double measureHeight(TextBlock textBlock)
	{
		String text = textBlock.getText();
		int lines = text == null ? 1 : text.split("\n", -1).length;
		return FontUtil.getCurrentFontHeight(getFont()) * lines;
	}

	/**
	 * Lets the panel place its labels in its bounds.
	 */
	public void arrangeLabels()
	{
		Rect bounds = _model.getBounds();
		_model.measureLabels(new Size(bounds.getWidth(), bounds.getHeight()));
		_model.arrangeLabels(new Size(bounds.getWidth(), bounds.getHeight()));
	}

	/**
	 * Places every text block of the panel at its label position.
	 */
	public void placeLabels()
	{
		List__1<FrameworkElement> textBlocks = _model.getTextBlocks();
		List__1<LabelPosition> positions = _model.getLabelPositions();
		for (int i = 0; i < textBlocks.getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)textBlocks.inner[i];
			if (positions == null || i >= positions.getCount())
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			_model.placeLabel(textBlock, positions.inner[i].getValue(), measureWidth(textBlock), measureHeight(textBlock));
		}
	}
}
