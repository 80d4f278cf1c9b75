package com.lorvotor.controls;

/**
 * Draws a pie chart model through its view manager's contexts: the slices on the main context,
 * the labels and leader lines on the label context. It measures label text, picks each slice's
 * brushes and turns pointer input into slice clicks.
 */
class PieChartBaseView
{
	private PieChartBaseImplementation _model;
	private PieChartViewManager _viewManager;
	private BrushCollection _defaultBrushes;
	private BrushCollection _defaultOutlines;
	private Brush _defaultFontBrush;
	private FontInfo _defaultFont;
	private double _fontHeight;
	private Slice _pressedSlice;

	public PieChartBaseView(PieChartBaseImplementation model)
	{
		_model = model;
		_viewManager = new PieChartViewManager(this);
	}

	public PieChartBaseImplementation getModel()
	{
		return _model;
	}

	public PieChartViewManager getViewManager()
	{
		return _viewManager;
	}

	public Rect getViewport()
	{
		return _viewManager.getViewport();
	}

	public void resize()
	{
		_viewManager.resize();
		_model.onViewportChanged();
	}

	//region Style

	/**
	 * Takes the container's default palette, font brush and font; the model's own settings win
	 * over them where set.
	 */
	public void setDefaultBrushes()
	{
		ByRefParam<BrushCollection> brushes = new ByRefParam<BrushCollection>(null);
		ByRefParam<BrushCollection> outlines = new ByRefParam<BrushCollection>(null);
		ByRefParam<Brush> fontBrush = new ByRefParam<Brush>(null);
		ByRefParam<FontInfo> font = new ByRefParam<FontInfo>(null);
		_viewManager.getDefaultStyle(brushes, outlines, fontBrush, font);
		_defaultBrushes = brushes.value;
		_defaultOutlines = outlines.value;
		_defaultFontBrush = fontBrush.value;
		_defaultFont = font.value;
	}

	public BrushCollection getActualBrushes()
	{
		return _model.getBrushes() != null && _model.getBrushes().getCount() > 0 ? _model.getBrushes() : _defaultBrushes;
	}

	public BrushCollection getActualOutlines()
	{
		return _model.getOutlines() != null && _model.getOutlines().getCount() > 0 ? _model.getOutlines() : _defaultOutlines;
	}

	public Brush getActualFontBrush()
	{
		return _model.getFontBrush() != null ? _model.getFontBrush() : _defaultFontBrush;
	}

	public FontInfo getFont()
	{
		if (_model.getTextStyle() != null)
		{
			return _model.getTextStyle();
		}
		return _defaultFont != null ? _defaultFont : FontUtil.getDefaultFont();
	}

	/**
	 * Measures the current font and gives it to the label context.
	 */
	public void updateCurrentFontHeight()
	{
		FontInfo font = getFont();
		_fontHeight = FontUtil.getCurrentFontHeight(font);
		if (_viewManager.getLabelContext() != null)
		{
			_viewManager.getLabelContext().setFontInfo(font);
		}
	}

	public double getFontHeight()
	{
		return _fontHeight;
	}

	/**
	 * The selected style's fill while selected, the others style's fill for the others slice,
	 * else the slice's palette brush.
	 */
	public Brush getActualBackground(Slice slice)
	{
		Brush brush = null;
		if (slice.getIsSelected())
		{
			brush = _viewManager.getStyleBackground(_model.getSelectedStyle());
		}
		if (brush == null && slice.getIsOthersSlice())
		{
			brush = _viewManager.getStyleBackground(_model.getOthersCategoryStyle());
		}
		if (brush == null && slice.getSliceDataContext() != null)
		{
			brush = slice.getSliceDataContext().getItemBrush();
		}
		return brush;
	}

	public Brush getActualOutline(Slice slice)
	{
		Brush brush = null;
		if (slice.getIsSelected())
		{
			brush = _viewManager.getStyleOutline(_model.getSelectedStyle());
		}
		if (brush == null && slice.getIsOthersSlice())
		{
			brush = _viewManager.getStyleOutline(_model.getOthersCategoryStyle());
		}
		if (brush == null && slice.getSliceDataContext() != null)
		{
			brush = slice.getSliceDataContext().getOutline();
		}
		return brush;
	}

	//endregion

	//region Labels

	public double getDesiredWidth(TextBlock text)
	{
		return getDesiredWidth(text.getText());
	}

	public double getDesiredWidth(String text)
	{
		return text == null ? 0.0 : FontUtil.measureStringWidth(text, getFont());
	}

	/**
	 * Outside labels start LabelExtent beyond the rim at the label's angle: on the right half
	 * they extend rightwards from there, on the left half leftwards. Other labels are centred in
	 * the slice: midway between its radii, or for INSIDE_END just inside the rim.
	 */
	public Rect getLabelBounds(PieLabel label)
	{
		Slice slice = label.getSlice();
		TextBlock text = Caster.dynamicCast(label.getLabel(), TextBlock.class);
		double width = text == null ? 0.0 : getDesiredWidth(text);
		double height = _fontHeight;
		if (_model.getLabelsPosition() == LabelsPosition.OUTSIDE_END)
		{
			Point anchor = GeometryUtil.findRadialPoint(slice.getSliceOrigin(), label.getAngle(), slice.getRadius() + _model.getLabelExtent());
			boolean right = label.getAngle() < 90.0 || label.getAngle() >= 270.0;
			return new Rect(right ? anchor.getX() : anchor.getX() - width, anchor.getY() - height / 2.0, width, height);
		}
		double distance;
		if (_model.getLabelsPosition() == LabelsPosition.INSIDE_END)
		{
			distance = slice.getRadius() - _model.getLabelExtent() - Math.max(width, height) / 2.0;
		}
		else
		{
			distance = (slice.getInnerRadius() + slice.getRadius()) / 2.0;
		}
		Point center = GeometryUtil.findRadialPoint(slice.getSliceOrigin(), label.getAngle(), Math.max(0, distance));
		return new Rect(center.getX() - width / 2.0, center.getY() - height / 2.0, width, height);
	}

	//endregion

	//region Rendering

	public void renderSlices(List__1<Slice> slices)
	{
		RenderingContext context = _viewManager.getMainContext();
		Rect viewport = getViewport();
		context.clearRectangle(viewport._left, viewport._top, viewport._width, viewport._height);
		for (int i = 0; i < slices.getCount(); i++)
		{
			context.renderPath(slices.inner[i]);
		}
	}

	public void renderLabels(List__1<Slice> slices)
	{
		RenderingContext context = _viewManager.getLabelContext();
		Rect viewport = getViewport();
		context.setFontInfo(getFont());
		context.clearRectangle(viewport._left, viewport._top, viewport._width, viewport._height);
		for (int i = 0; i < slices.getCount(); i++)
		{
			PieLabel label = slices.inner[i].getLabel();
			if (label.getVisibility() != Visibility.VISIBLE)
			{
				continue;
			}
			if (label.getLeaderLine() != null)
			{
				context.renderPath(lineAsPath(label.getLeaderLine()));
			}
			if (label.getLeaderLinePath() != null)
			{
				context.renderPath(label.getLeaderLinePath());
			}
			context.renderTextBlock((TextBlock)label.getLabel());
		}
	}

	/**
	 * The contexts draw paths, not lines, so a line is drawn as a path between its ends.
	 */
	private static Path lineAsPath(Line line)
	{
		LineGeometry geometry = new LineGeometry();
		geometry.setStartPoint(new Point(line.getX1(), line.getY1()));
		geometry.setEndPoint(new Point(line.getX2(), line.getY2()));
		Path path = new Path();
		path.setData(geometry);
		path.setStroke(line.getStroke());
		path.setStrokeThickness(line.getStrokeThickness());
		path.setVisibility(line.getVisibility());
		return path;
	}

	//endregion

	//region Interaction

	/**
	 * A click is a press and a release on the same slice.
	 */
	public void canvasMouseDown(Point position)
	{
		_pressedSlice = _model.getSliceAt(position);
	}

	public void canvasMouseUp(Point position)
	{
		Slice slice = _model.getSliceAt(position);
		Slice pressed = _pressedSlice;
		_pressedSlice = null;
		if (slice != null && slice == pressed)
		{
			_model.onSliceClicked(slice);
		}
	}

	/**
	 * Moves the tooltip, if one is set, to the slice under the pointer; off the slices it hides.
	 */
	public void canvasMouseMove(Point position, boolean isOverChartView, boolean isOverlay)
	{
		Slice slice = _model.getSliceAt(position);
		if (slice == null)
		{
			_viewManager.hideTooltip(null);
			return;
		}
		_viewManager.updateTooltipPosition(position, slice.getSliceDataContext());
	}

	public void canvasMouseLeave(Point position)
	{
		_pressedSlice = null;
		_viewManager.hideTooltip(null);
	}

	//endregion

	//region Export

	public PieSliceVisualData exportSlice(Slice slice)
	{
		PieSliceVisualData data = new PieSliceVisualData();
		data.setStartAngle(slice.getStartAngle());
		data.setEndAngle(slice.getEndAngle());
		data.setOrigin(slice.getOrigin());
		data.setExplodedOrigin(slice.getExplodedOrigin());
		data.setRadius(slice.getRadius());
		data.setExplodedRadius(slice.getExplodedRadius());
		data.setInnerExtentStart(slice.getInnerRadius());
		data.setInnerExtentEnd(slice.getInnerRadius());
		data.setIsSelected(slice.getIsSelected());
		data.setIsExploded(slice.getIsExploded());
		data.setIsOthersSlice(slice.getIsOthersSlice());
		data.setAppearance(AppearanceHelper.fromShape(slice));
		if (slice.getData() != null)
		{
			data.setSlicePath(new PathVisualData("slice", slice));
		}
		PieLabel label = slice.getLabel();
		TextBlock text = Caster.dynamicCast(label.getLabel(), TextBlock.class);
		if (text != null)
		{
			data.setLabel(text.getText());
			data.setLabelAppearance(AppearanceHelper.fromTextElement(text, getFont()));
		}
		data.setLabelAngle(label.getAngle());
		if (label.getBounds() != null)
		{
			data.setLabelBounds(label.getBounds());
		}
		Shape leader = label.getLeaderLine() != null ? lineAsPath(label.getLeaderLine()) : label.getLeaderLinePath();
		if (leader != null)
		{
			data.setLeaderLineAppearance(AppearanceHelper.fromShape(leader));
			data.setLeaderLinePath(new PathVisualData("leaderLine", (Path)leader));
		}
		return data;
	}

	//endregion
}
