package com.lorvotor.controls;

/**
 * Draws an axis into the viewer's rendering context: strips, minor and major grid lines, the axis
 * line, then the labels at the places their label panel gives them. It is a target of the
 * viewer's render scheduler, so a change only marks it dirty and the drawing happens in the next
 * render pass.
 */
class AxisView implements ISchedulableRender
{
	private AxisImplementation _model;
	private Path _axisLines;
	private Path _majorLines;
	private Path _minorLines;
	private Path _strips;
	private PathRenderingInfo _axisLinesPathInfo;
	private PathRenderingInfo _majorLinesPathInfo;
	private PathRenderingInfo _minorLinesPathInfo;
	private RenderingContext _context;
	private CanvasRenderScheduler _scheduler;
	private boolean _isDirty;

	public AxisView(AxisImplementation model)
	{
		_model = model;
		_axisLines = createPath();
		_majorLines = createPath();
		_minorLines = createPath();
		_strips = createPath();
		_axisLinesPathInfo = new PathRenderingInfo(_axisLines);
		_majorLinesPathInfo = new PathRenderingInfo(_majorLines);
		_minorLinesPathInfo = new PathRenderingInfo(_minorLines);
	}

	private static Path createPath()
	{
		Path path = new Path();
		path.setData(new GeometryGroup());
		return path;
	}

	public AxisImplementation getModel()
	{
		return _model;
	}

	public GeometryCollection getAxisLinesGeometry()
	{
		return ((GeometryGroup)_axisLines.getData()).getChildren();
	}

	public GeometryCollection getMajorLinesGeometry()
	{
		return ((GeometryGroup)_majorLines.getData()).getChildren();
	}

	public GeometryCollection getMinorLinesGeometry()
	{
		return ((GeometryGroup)_minorLines.getData()).getChildren();
	}

	public GeometryCollection getStripsGeometry()
	{
		return ((GeometryGroup)_strips.getData()).getChildren();
	}

	public PathRenderingInfo getAxisLinesPathInfo()
	{
		return _axisLinesPathInfo;
	}

	public PathRenderingInfo getMajorLinesPathInfo()
	{
		return _majorLinesPathInfo;
	}

	public PathRenderingInfo getMinorLinesPathInfo()
	{
		return _minorLinesPathInfo;
	}

	public Path getAxisLines()
	{
		return _axisLines;
	}

	public Path getMajorLines()
	{
		return _majorLines;
	}

	public Path getMinorLines()
	{
		return _minorLines;
	}

	public Path getStrips()
	{
		return _strips;
	}

	public AxisLabelPanelBase getLabelPanel()
	{
		return _model.getLabelPanel();
	}

	public void updateLabelPanel(AxisImplementation axis, Rect windowRect, Rect viewportRect)
	{
		AxisLabelPanelBase panel = getLabelPanel();
		panel.setAxis(axis);
		panel.setWindowRect(windowRect);
		panel.setViewportRect(viewportRect);
	}

	public void clearLabelPanel()
	{
		getLabelPanel().getChildren().clear();
		getLabelPanel().getTextBlocks().clear();
	}

	public void setLabelPanelCrossingValue(double value)
	{
		getLabelPanel().setCrossingValue(value);
	}

	public void setLabelPanelInterval(double value)
	{
		getLabelPanel().setInterval(value);
	}

	public void updateLabelPanelContent(List__1<Object> labelDataContext, List__1<LabelPosition> labelPositions)
	{
		getLabelPanel().setLabelDataContext(labelDataContext);
		getLabelPanel().setLabelPositions(labelPositions);
	}

	/**
	 * Applies the axis's brushes and thicknesses to the line paths. Grid lines and strips are
	 * hidden when the chart's grid mode is NONE.
	 */
	public void updateLineVisibility()
	{
		_axisLines.setStroke(_model.getActualStroke());
		_axisLines.setStrokeThickness(_model.getStrokeThickness());
		_majorLines.setStroke(_model.getActualMajorStroke());
		_majorLines.setStrokeThickness(_model.getMajorStrokeThickness());
		_minorLines.setStroke(_model.getActualMinorStroke());
		_minorLines.setStrokeThickness(_model.getMinorStrokeThickness());
		_strips.setFill(_model.getStrip());
		Visibility grid = getGridMode() == GridMode.NONE ? Visibility.COLLAPSED : Visibility.VISIBLE;
		_majorLines.setVisibility(grid);
		_minorLines.setVisibility(grid);
		_strips.setVisibility(grid);
	}

	private GridMode getGridMode()
	{
		XamDataChartImplementation chart = _model.getChart();
		return chart == null ? GridMode.BEHIND_SERIES : chart.getGridMode();
	}

	/**
	 * The label font: the label settings' text style, else the chart's font, else the default.
	 */
	public FontInfo getFont()
	{
		if (_model.getLabelSettings() != null && _model.getLabelSettings().getFontInfo() != null)
		{
			return _model.getLabelSettings().getFontInfo();
		}
		XamDataChartImplementation chart = _model.getChart();
		if (chart != null && chart.getChartView().getFont() != null)
		{
			return chart.getChartView().getFont();
		}
		return FontUtil.getDefaultFont();
	}

	public Brush getLabelBrush()
	{
		if (_model.getLabelSettings() != null && _model.getLabelSettings().getTextColor() != null)
		{
			return _model.getLabelSettings().getTextColor();
		}
		XamDataChartImplementation chart = _model.getChart();
		return chart == null ? null : chart.getChartView().getFontBrush();
	}

	/**
	 * The labels must be placed again: the panels are laid out anew and the axis redrawn.
	 */
	public void labelNeedRearrange()
	{
		getLabelPanel().makeDirty();
		makeDirty();
	}

	public void attach(RenderingContext context, CanvasRenderScheduler scheduler)
	{
		_context = context;
		_scheduler = scheduler;
		scheduler.register(this);
		makeDirty();
	}

	public void detach()
	{
		if (_scheduler != null)
		{
			_scheduler.unRegister(this);
			_scheduler.schedule();
		}
		_scheduler = null;
		_context = null;
	}

	public void makeDirty()
	{
		_isDirty = true;
		if (_scheduler != null)
		{
			_scheduler.schedule();
		}
	}

	/**
	 * Axes draw behind the series, or over them when the chart's grid mode is BEFORE_SERIES.
	 */
	public int getIndex()
	{
		return getGridMode() == GridMode.BEFORE_SERIES ? Integer.MAX_VALUE / 2 : Integer.MIN_VALUE / 2;
	}

	/**
	 * The first target of a pass clears the shared context; every target then draws itself again.
	 */
	public void undirty(boolean isFirst)
	{
		_isDirty = false;
		if (_context == null)
		{
			return;
		}
		if (isFirst)
		{
			_model.getSeriesViewer().getView().clearContext();
		}
		updateLineVisibility();
		_context.renderPath(_strips);
		_context.renderPath(_minorLines);
		_context.renderPath(_majorLines);
		_context.renderPath(_axisLines);
		renderLabels();
	}

	private void renderLabels()
	{
		AxisLabelPanelBase panel = getLabelPanel();
		if (panel == null || panel.getBounds().getIsEmpty())
		{
			return;
		}
		panel.getView().arrangeLabels();
		_context.setFontInfo(panel.getView().getFont());
		Brush brush = getLabelBrush();
		for (int i = 0; i < panel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)panel.getTextBlocks().inner[i];
			textBlock.setFill(brush);
			if (textBlock.getRenderTransform() != null)
			{
				_context.save();
				_context.applyTransform(textBlock.getRenderTransform());
			}
			_context.renderTextBlock(textBlock);
			if (textBlock.getRenderTransform() != null)
			{
				_context.restore();
			}
		}
	}

	public void postRender()
	{
	}
}
