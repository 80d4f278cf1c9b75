package com.lorvotor.controls;

/**
 * Measures and places the labels of a smart horizontal label panel: wrapped to the category
 * width, staggered over several rows, or turned by the panel's angle.
 */
class HorizontalSmartAxisLabelPanelView extends AxisLabelPanelBaseView
{
	private HorizontalSmartAxisLabelPanel _smartModel;

	public HorizontalSmartAxisLabelPanelView(HorizontalSmartAxisLabelPanel model)
	{
		super(model);
		_smartModel = model;
	}

	/**
	 * The smart font at the size the panel chose, once it has chosen one.
	 */
	@Override
	public FontInfo getFont()
	{
		double size = _smartModel.getActualFontSize();
		return Double.isNaN(size) ? _smartModel.getFont() : FontUtil.getFontWithNewFontSize(_smartModel.getFont(), size);
	}

	/**
	 * The box a text takes, at the origin.
	 */
	public Rect measureString(String text, FontInfo font)
	{
		int lines = text == null ? 1 : text.split("\n", -1).length;
		return new Rect(0, 0, measureStringWidth(text, font), FontUtil.getCurrentFontHeight(font) * lines);
	}

	public double measureStringWidth(String text, FontInfo font)
	{
		double width = 0;
		if (text == null)
		{
			return 0;
		}
		String[] lines = text.split("\n", -1);
		for (int i = 0; i < lines.length; i++)
		{
			width = Math.max(width, FontUtil.measureStringWidth(lines[i], font));
		}
		return width;
	}

	/**
	 * The words of a text, split at any of the given characters; empty words are dropped.
	 */
	public List__1<String> splitString(String text, char[] separators)
	{
		List__1<String> words = new List__1<String>(new TypeInfo(String.class));
		if (text == null)
		{
			return words;
		}
		StringBuilder word = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			boolean separator = false;
			for (int j = 0; j < separators.length; j++)
			{
				if (separators[j] == c)
				{
					separator = true;
				}
			}
			if (separator)
			{
				if (word.length() > 0)
				{
					words.add(word.toString());
				}
				word.setLength(0);
			}
			else
			{
				word.append(c);
			}
		}
		if (word.length() > 0)
		{
			words.add(word.toString());
		}
		return words;
	}

	/**
	 * The text of the label an item gets on the axis.
	 */
	public String getLabel(Object item)
	{
		AxisImplementation axis = _smartModel.getAxis();
		CategoryAxisBaseImplementation categoryAxis = Caster.dynamicCast(axis, CategoryAxisBaseImplementation.class);
		Object label = categoryAxis != null ? categoryAxis.getLabel(item) : item;
		return axis == null ? (label == null ? "" : label.toString()) : axis.getLabelText(label);
	}

	/**
	 * The whole chart surface, in its own pixels.
	 */
	public Rect getSeriesViewerViewContainer()
	{
		AxisImplementation axis = _smartModel.getAxis();
		if (axis == null || axis.getSeriesViewer() == null)
		{
			return Rect.getEmpty();
		}
		SeriesViewerView view = axis.getSeriesViewer().getView();
		return new Rect(0, 0, view.getContainerWidth(), view.getContainerHeight());
	}

	public Size getEmptySize()
	{
		return new Size(0, 0);
	}

	public void hideAllLabels()
	{
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			_smartModel.getTextBlocks().inner[i].setVisibility(Visibility.COLLAPSED);
		}
	}

	/**
	 * Each label in its bounds rectangle, a line per row of a stagger.
	 */
	public void arrangeTextblocskWithoutRotation(List__1<Rect> bounds, double fontHeight)
	{
		Rect panel = _smartModel.getBounds();
		int rows = Math.max(1, _smartModel.getActualNumberOfStaggerLevels());
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_smartModel.getTextBlocks().inner[i];
			if (bounds == null || i >= bounds.getCount())
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setRenderTransform(null);
			textBlock.setCanvasLeft(bounds.inner[i].getLeft());
			textBlock.setCanvasTop(panel.getTop() + bounds.inner[i].getTop() + (i % rows) * fontHeight);
		}
	}

	/**
	 * Each label broken into lines no wider than the available width, centred in its bounds.
	 */
	public void arrangeTextBlocksForWrapping(List__1<Rect> bounds, Size labelSize, double availableWidth)
	{
		FontInfo font = getFont();
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_smartModel.getTextBlocks().inner[i];
			if (bounds == null || i >= bounds.getCount())
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			List__1<String> words = splitString(textBlock.getText(), new char[] { ' ' });
			StringBuilder text = new StringBuilder();
			StringBuilder line = new StringBuilder();
			for (int w = 0; w < words.getCount(); w++)
			{
				String candidate = line.length() == 0 ? words.inner[w] : line + " " + words.inner[w];
				if (line.length() > 0 && FontUtil.measureStringWidth(candidate, font) > availableWidth)
				{
					text.append(line).append('\n');
					line.setLength(0);
					line.append(words.inner[w]);
				}
				else
				{
					line.setLength(0);
					line.append(candidate);
				}
			}
			text.append(line);
			textBlock.setText(text.toString());
			textBlock.setVisibility(Visibility.VISIBLE);
			Rect rect = bounds.inner[i];
			textBlock.setRenderTransform(null);
			textBlock.setCanvasLeft(rect.getLeft() + (rect.getWidth() - measureStringWidth(textBlock.getText(), font)) / 2.0);
			textBlock.setCanvasTop(_smartModel.getBounds().getTop() + _smartModel.resolveTopMargin());
		}
	}

	/**
	 * The labels of the rotated layout: each starts at its position under the axis and is turned
	 * by the panel's angle about the middle of its left edge, as the panel fitted them.
	 */
	public void arrangeTextblocksWithRotation(FontInfo font, double fontHeight, double heightToUse)
	{
		List__1<LabelPosition> positions = _smartModel.getLabelPositions();
		Rect panel = _smartModel.getBounds();
		double top = panel.getTop() + _smartModel.resolveTopMargin();
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_smartModel.getTextBlocks().inner[i];
			if (positions == null || i >= positions.getCount() || fontHeight > heightToUse)
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			double left = positions.inner[i].getValue();
			RotateTransform rotation = new RotateTransform();
			rotation.setAngle(_smartModel.getActualAngle());
			rotation.setCenterX(left);
			rotation.setCenterY(top + FontUtil.getCurrentFontHeight(font) / 2.0);
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setRenderTransform(rotation);
			textBlock.setCanvasLeft(left);
			textBlock.setCanvasTop(top);
		}
	}
}
