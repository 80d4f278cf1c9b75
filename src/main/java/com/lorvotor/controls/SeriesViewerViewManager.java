package com.lorvotor.controls;

/**
 * Supplies a series viewer view with what depends on the platform: its default palette, fonts
 * and chart defaults, and where its container lies on the screen.
 */
class SeriesViewerViewManager
{
	private SeriesViewerView _owner;
	private CreateCustomRenderingContainerHandler _createCustomRenderingContainer;
	private CreateCompositeContentHandler _createRelativeToolTipContainer;
	private CreateCompositeContentHandler _createCompositeToolTipContent;

	public SeriesViewerViewManager(SeriesViewerView owner)
	{
		_owner = owner;
	}

	private static Brush brush(String color)
	{
		Brush brush = new Brush();
		brush.setFill(color);
		return brush;
	}

	/**
	 * The series brushes with their darker outlines (brush i pairs with outline i), black text in
	 * the container's font, and a grey axis line.
	 */
	public void getDefaultPalette(ByRefParam<BrushCollection> brushes, ByRefParam<BrushCollection> outlines, ByRefParam<Brush> fontBrush, ByRefParam<FontInfo> font, ByRefParam<Brush> axisLineBrush)
	{
		String[] fills = new String[] { "#77B5C5", "#C0C0C0", "#81AE7A", "#FAA958", "#A77DBF" };
		String[] strokes = new String[] { "#3d7d8d", "#8f8f8f", "#608f58", "#f77e11", "#7d58a2" };
		brushes.value = new BrushCollection();
		outlines.value = new BrushCollection();
		for (int i = 0; i < fills.length; i++)
		{
			brushes.value.add(brush(fills[i]));
			outlines.value.add(brush(strokes[i]));
		}
		fontBrush.value = brush("black");
		font.value = FontUtil.getFont(_owner.getContainer());
		axisLineBrush.value = brush("#989EA5");
	}

	/**
	 * Opaque areas, chart margins (top, right, bottom, left) of 5 units, no separate axis strokes,
	 * 5-unit category tick marks, and grid lines aligned to pixels.
	 */
	public void getChartSpecificDefaults(ByRefParam<Number> areaFillOpacity, ByRefParam<double[]> chartMargins, ByRefParam<Brush> axisStroke, ByRefParam<Brush> axisMajorStroke, ByRefParam<Number> categoryAxisTickLength, ByRefParam<Boolean> alignsGridLines)
	{
		double margin = DeviceUtils.toPixelUnits(5);
		areaFillOpacity.value = 1.0;
		chartMargins.value = new double[] { margin, margin, margin, margin };
		axisStroke.value = null;
		axisMajorStroke.value = null;
		categoryAxisTickLength.value = DeviceUtils.toPixelUnits(5);
		alignsGridLines.value = true;
	}

	/**
	 * Where the container's top-left corner lies on the screen, or (0, 0) before it is provided.
	 */
	public Point getContainerOffsets()
	{
		ComponentContainer container = _owner.getContainer();
		if (container == null)
		{
			return new Point(0, 0);
		}
		return container.getOffsets();
	}

	public ComponentContainer getContainer()
	{
		return _owner.getContainer();
	}

	/**
	 * Makers of the tooltip layers' windows: the surface a pointer tooltip's box is drawn on,
	 * the window holding that box and the tooltip's content, and the content holding the
	 * tooltips of several series.
	 */
	public CreateCustomRenderingContainerHandler setCreateCustomRenderingContainer(CreateCustomRenderingContainerHandler value)
	{
		return _createCustomRenderingContainer = value;
	}
	public CreateCustomRenderingContainerHandler getCreateCustomRenderingContainer()
	{
		return _createCustomRenderingContainer;
	}

	public CreateCompositeContentHandler setCreateRelativeToolTipContainer(CreateCompositeContentHandler value)
	{
		return _createRelativeToolTipContainer = value;
	}
	public CreateCompositeContentHandler getCreateRelativeToolTipContainer()
	{
		return _createRelativeToolTipContainer;
	}

	public CreateCompositeContentHandler setCreateCompositeToolTipContent(CreateCompositeContentHandler value)
	{
		return _createCompositeToolTipContent = value;
	}
	public CreateCompositeContentHandler getCreateCompositeToolTipContent()
	{
		return _createCompositeToolTipContent;
	}
}
