package com.lorvotor.controls;

/**
 * Measures and places the labels of a smart horizontal label panel: wrapped to the category
 * width, staggered over several rows, or in the rows of a rotated layout.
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
		CategoryAxisBaseImplementation categoryAxis = (CategoryAxisBaseImplementation)Caster.dynamicCast(axis, CategoryAxisBaseImplementation.class);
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
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			FrameworkElement textBlock = _smartModel.getTextBlocks().inner[i];
			if (bounds == null || i >= bounds.getCount())
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setCanvasLeft(bounds.inner[i].getLeft());
			textBlock.setCanvasTop(bounds.inner[i].getTop());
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
			textBlock.setCanvasLeft(rect.getLeft() + (rect.getWidth() - measureStringWidth(textBlock.getText(), font)) / 2.0);
			textBlock.setCanvasTop(rect.getTop());
		}
	}

	/**
	 * The labels in the font chosen for the rotated layout, each centred under its position and
	 * kept within the height available. Text is drawn unrotated.
	 */
	public void arrangeTextblocksWithRotation(FontInfo font, double fontHeight, double heightToUse)
	{
		List__1<LabelPosition> positions = _smartModel.getLabelPositions();
		Rect panel = _smartModel.getBounds();
		for (int i = 0; i < _smartModel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_smartModel.getTextBlocks().inner[i];
			if (positions == null || i >= positions.getCount() || fontHeight > heightToUse)
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
				continue;
			}
			textBlock.setVisibility(Visibility.VISIBLE);
			textBlock.setCanvasLeft(positions.inner[i].getValue() - measureStringWidth(textBlock.getText(), font) / 2.0);
			textBlock.setCanvasTop(panel.getTop() + _smartModel.resolveTopMargin());
		}
	}
}
