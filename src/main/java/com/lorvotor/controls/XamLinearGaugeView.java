package com.lorvotor.controls;

/**
 * Draws a linear gauge onto its container's rendering context. It keeps the fixed backing, scale
 * and needle paths, the pooled labels, titles, tick and range paths, and feeds touches on the
 * container to the gauge.
 */
class XamLinearGaugeView
{
	private final static String NEEDLE_FILL_COLOR_STRING = "#CED3D8";
	private final static String NEEDLE_OUTLINE_COLOR_STRING = "#B2B9C0";
	private final static String SCALE_FILL_COLOR_STRING = "#FFC73C";
	private final static String BACKING_FILL_COLOR_STRING = "#EBEDEF";
	private final static String BACKING_OUTLINE_COLOR_STRING = "#B2B9C0";
	private final static String TICK_FILL_COLOR_STRING = "#617583";
	private final static String MINORTICK_FILL_COLOR_STRING = "rgba(100,107,114,.74)";
	private final static String[] RANGE_FILL_COLOR_STRINGS = new String[] { "#50A8BE", "#FC6754", "#FEC33C", "#3C6399", "#91AF49" };
	private final static String RANGE_OUTLINE_COLOR_STRING = "Transparent";

	Path _needlePath = new Path();
	Path _scalePath = new Path();
	Path _backingPath = new Path();

	private List__1<Path> _rangesInOrder;

	EventProxy eventProxy;

	/**
	 * While true, brush changes come from this view's defaults and are not treated as the user's.
	 */
	private boolean _ignoreBrushChanged = false;

	private XamLinearGaugeImplementation _gauge;
	protected XamLinearGaugeImplementation setGauge(XamLinearGaugeImplementation value)
	{
		_gauge = value;
		return value;
	}

	protected XamLinearGaugeImplementation getGauge()
	{
		return _gauge;
	}

	boolean _scheduled = false;
	RenderingContext _context;
	FontInfo _font = null;
	ComponentContainer _container;

	private List__1<TextBlock> _activeLabels;
	private List__1<TextBlock> _activeTitles;
	private List__1<Path> _activePaths;
	private List__1<Path> _activeRangePaths;
	private double _currentFontHeight = Double.NaN;

	private ToolTipInfo _toolTipInfo;
	private TextBlock _toolTipLabel = new TextBlock();

	private Brush _labelBrush = new Brush();
	{
		_labelBrush.setFill("black");
	}

	public XamLinearGaugeView(XamLinearGaugeImplementation gauge)
	{
		setGauge(gauge);
		_activeLabels = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
		_activeTitles = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
		_activePaths = new List__1<Path>(new TypeInfo(Path.class));
		_activeRangePaths = new List__1<Path>(new TypeInfo(Path.class));
	}

	public void labelActivate(TextBlock block)
	{
		block.setVisibility(Visibility.VISIBLE);
	}

	public void labelDeactivate(TextBlock block)
	{
		block.setVisibility(Visibility.COLLAPSED);
	}

	public void labelDestroy(TextBlock block)
	{
		_activeLabels.remove(block);
	}

	public TextBlock labelCreate()
	{
		TextBlock block = new TextBlock();
		_activeLabels.add(block);
		return block;
	}

	public void titleActivate(TextBlock block)
	{
		block.setVisibility(Visibility.VISIBLE);
	}

	public void titleDeactivate(TextBlock block)
	{
		block.setVisibility(Visibility.COLLAPSED);
	}

	public void titleDestroy(TextBlock block)
	{
		_activeTitles.remove(block);
	}

	public TextBlock titleCreate()
	{
		TextBlock block = new TextBlock();
		_activeTitles.add(block);
		return block;
	}

	public void pathActivate(Path path)
	{
		path.setVisibility(Visibility.VISIBLE);
	}

	public void pathDeactivate(Path path)
	{
		path.setVisibility(Visibility.COLLAPSED);
	}

	public void pathDestroy(Path path)
	{
		_activePaths.remove(path);
	}

	public Path pathCreate()
	{
		Path path = new Path();
		_activePaths.add(path);
		return path;
	}

	public void rangePathActivate(Path rangePath)
	{
		rangePath.setVisibility(Visibility.VISIBLE);
	}

	public void rangePathDeactivate(Path rangePath)
	{
		rangePath.setVisibility(Visibility.COLLAPSED);
	}

	public void rangePathDestroy(Path rangePath)
	{
		_activeRangePaths.remove(rangePath);
	}

	public Path rangePathCreate()
	{
		Path path = new Path();
		_activeRangePaths.add(path);
		return path;
	}

	public Path getNeedlePath()
	{
		return _needlePath;
	}

	public Path getScalePath()
	{
		return _scalePath;
	}

	public Path getBackingPath()
	{
		return _backingPath;
	}

	/**
	 * The width is measured with the label font, so it is 0 until a container gives a rendering
	 * context. The height is that of the font, measured once per style.
	 */
	public Size getLabelSize(TextBlock label)
	{
		if (Double.isNaN(_currentFontHeight))
		{
			_currentFontHeight = getCurrentFontHeight();
		}

		double width = 0;
		if (label.getText() != null && _context != null)
		{
			_context.setFontInfo(_font);
			width = _context.measureTextWidth(label.getText());
		}
		return new Size(width, _currentFontHeight);
	}

	private double getCurrentFontHeight()
	{
		if (getGauge().getFont() != null)
		{
			return FontUtil.getCurrentFontHeight(getGauge().getFont());
		}
		return _container.getCurrentFontHeight();
	}

	public void positionLabel(TextBlock tb, double x, double y)
	{
		tb.setCanvasLeft(x);
		tb.setCanvasTop(y);
	}

	/**
	 * A null brush falls back to black.
	 */
	public void setTextBrush(TextBlock textBlock, Brush value)
	{
		if (value != null)
		{
			textBlock.setFill(value);
		}
		else
		{
			textBlock.setFill(_labelBrush);
		}
	}

	public void setRangeRenderOrder(List__1<Path> rangesInOrder)
	{
		_rangesInOrder = rangesInOrder;
	}

	/**
	 * Seeds the gauge with the default brushes. A brush the user later clears to null gets its
	 * default back in onBrushChanged.
	 */
	public void onInit()
	{
		_ignoreBrushChanged = true;
		getGauge().setNeedleBrush(defaultBrush(XamLinearGaugeImplementation.NeedleBrushPropertyName));
		getGauge().setNeedleOutline(defaultBrush(XamLinearGaugeImplementation.NeedleOutlinePropertyName));
		getGauge().setScaleBrush(defaultBrush(XamLinearGaugeImplementation.ScaleBrushPropertyName));
		getGauge().setBackingBrush(defaultBrush(XamLinearGaugeImplementation.BackingBrushPropertyName));
		getGauge().setBackingOutline(defaultBrush(XamLinearGaugeImplementation.BackingOutlinePropertyName));
		getGauge().setTickBrush(defaultBrush(XamLinearGaugeImplementation.TickBrushPropertyName));
		getGauge().setMinorTickBrush(defaultBrush(XamLinearGaugeImplementation.MinorTickBrushPropertyName));
		getGauge().setRangeBrushes(defaultRangeBrushes());
		getGauge().setRangeOutlines(defaultRangeOutlines());
		_ignoreBrushChanged = false;
	}

	private Brush defaultBrush(String propertyName)
	{
		String fill = null;
		switch (propertyName)
		{
			case XamLinearGaugeImplementation.NeedleBrushPropertyName:
				fill = NEEDLE_FILL_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.NeedleOutlinePropertyName:
				fill = NEEDLE_OUTLINE_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.ScaleBrushPropertyName:
				fill = SCALE_FILL_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.BackingBrushPropertyName:
				fill = BACKING_FILL_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.BackingOutlinePropertyName:
				fill = BACKING_OUTLINE_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.TickBrushPropertyName:
				fill = TICK_FILL_COLOR_STRING;
				break;
			case XamLinearGaugeImplementation.MinorTickBrushPropertyName:
				fill = MINORTICK_FILL_COLOR_STRING;
				break;
		}
		if (fill == null)
		{
			return null;
		}
		Brush brush = new Brush();
		brush.setFill(fill);
		return brush;
	}

	private BrushCollection defaultRangeBrushes()
	{
		BrushCollection brushes = new BrushCollection();
		for (int i = 0; i < RANGE_FILL_COLOR_STRINGS.length; i++)
		{
			Brush brush = new Brush();
			brush.setFill(RANGE_FILL_COLOR_STRINGS[i]);
			brushes.add(brush);
		}
		return brushes;
	}

	private BrushCollection defaultRangeOutlines()
	{
		BrushCollection outlines = new BrushCollection();
		Brush brush = new Brush();
		brush.setFill(RANGE_OUTLINE_COLOR_STRING);
		outlines.add(brush);
		return outlines;
	}

	/**
	 * A brush the user sets to null gets its default back. Brushes without a default, such as the
	 * scale outline, stay null.
	 */
	public void onBrushChanged(String propertyName, Object oldValue, Object newValue)
	{
		if (_ignoreBrushChanged || newValue != null)
		{
			return;
		}
		Brush brush = defaultBrush(propertyName);
		if (brush == null)
		{
			return;
		}
		_ignoreBrushChanged = true;
		switch (propertyName)
		{
			case XamLinearGaugeImplementation.NeedleBrushPropertyName:
				getGauge().setNeedleBrush(brush);
				break;
			case XamLinearGaugeImplementation.NeedleOutlinePropertyName:
				getGauge().setNeedleOutline(brush);
				break;
			case XamLinearGaugeImplementation.ScaleBrushPropertyName:
				getGauge().setScaleBrush(brush);
				break;
			case XamLinearGaugeImplementation.BackingBrushPropertyName:
				getGauge().setBackingBrush(brush);
				break;
			case XamLinearGaugeImplementation.BackingOutlinePropertyName:
				getGauge().setBackingOutline(brush);
				break;
			case XamLinearGaugeImplementation.TickBrushPropertyName:
				getGauge().setTickBrush(brush);
				break;
			case XamLinearGaugeImplementation.MinorTickBrushPropertyName:
				getGauge().setMinorTickBrush(brush);
				break;
		}
		_ignoreBrushChanged = false;
	}

	public void onRangeBrushesChanged(BrushCollection oldValue, BrushCollection newValue)
	{
		if (!_ignoreBrushChanged && newValue == null)
		{
			_ignoreBrushChanged = true;
			getGauge().setRangeBrushes(defaultRangeBrushes());
			_ignoreBrushChanged = false;
		}
	}

	public void onRangeOutlinesChanged(BrushCollection oldValue, BrushCollection newValue)
	{
		if (!_ignoreBrushChanged && newValue == null)
		{
			_ignoreBrushChanged = true;
			getGauge().setRangeOutlines(defaultRangeOutlines());
			_ignoreBrushChanged = false;
		}
	}

	public boolean ready()
	{
		return _context != null;
	}

	/**
	 * Folds any number of requests into one pending arrange. Without a container nothing is
	 * queued, and the next handleInvalidated arranges.
	 */
	public void scheduleArrange()
	{
		if (!_scheduled)
		{
			_scheduled = true;
			if (_container != null)
			{
				_container.makePending(new Action(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.Arrange")
				{
					@Override
					public void invoke()
					{
						arrange();
					}
				});
			}
		}
	}

	public void arrange()
	{
		if (_scheduled)
		{
			_scheduled = false;
			getGauge().arrangeGauge();
		}
	}

	public void arrangeComplete()
	{
		if (_container != null)
		{
			_container.invalidate();
		}
	}

	public void flush()
	{
		_container.forceInvalidate();
	}

	/**
	 * A null container, as destroy passes, detaches the view: nothing is drawn and no touch reaches
	 * the gauge afterwards.
	 */
	public void onContainerProvided(Object container)
	{
		if (_container != null)
		{
			_container.setSizeChanged(FunctionDelegate.remove(_container.getSizeChanged(), sizeChangedHandler()));
			_container.setInvalidated(FunctionDelegate.remove(_container.getInvalidated(), invalidatedHandler()));
		}
		if (eventProxy != null)
		{
			eventProxy.setOnContactStarted(FunctionDelegate.remove(eventProxy.getOnContactStarted(), contactStartedHandler()));
			eventProxy.setOnContactMoved(FunctionDelegate.remove(eventProxy.getOnContactMoved(), contactMovedHandler()));
			eventProxy.setOnContactCompleted(FunctionDelegate.remove(eventProxy.getOnContactCompleted(), contactCompletedHandler()));
			eventProxy.setOnMouseOver(FunctionDelegate.remove(eventProxy.getOnMouseOver(), mouseOverHandler()));
			eventProxy.setOnMouseLeave(FunctionDelegate.remove(eventProxy.getOnMouseLeave(), mouseLeaveHandler()));
		}

		_container = (ComponentContainer)container;
		if (_container == null)
		{
			_context = null;
			eventProxy = null;
			return;
		}

		_context = _container.getRenderingContext(false);
		_container.setSizeChanged(FunctionDelegate.combine(_container.getSizeChanged(), sizeChangedHandler()));
		_container.setInvalidated(FunctionDelegate.combine(_container.getInvalidated(), invalidatedHandler()));

		eventProxy = _container.getEventProxy();
		eventProxy.setOnContactStarted(FunctionDelegate.combine(eventProxy.getOnContactStarted(), contactStartedHandler()));
		eventProxy.setOnContactMoved(FunctionDelegate.combine(eventProxy.getOnContactMoved(), contactMovedHandler()));
		eventProxy.setOnContactCompleted(FunctionDelegate.combine(eventProxy.getOnContactCompleted(), contactCompletedHandler()));
		eventProxy.setOnMouseOver(FunctionDelegate.combine(eventProxy.getOnMouseOver(), mouseOverHandler()));
		eventProxy.setOnMouseLeave(FunctionDelegate.combine(eventProxy.getOnMouseLeave(), mouseLeaveHandler()));

		// The viewport is set before styleUpdated schedules an arrange, so the arrange works with
		// the container's current size.
		onContainerResized();
		styleUpdated();
	}

	// Each handler is made anew for combine and remove; remove matches them by target and name.
	private ContainerSizeChangedEventHandler sizeChangedHandler()
	{
		return new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.HandleSizeChanged")
		{
			@Override
			public void invoke(double width, double height)
			{
				onContainerResized();
			}
		};
	}

	private ContainerInvalidatedEventHandler invalidatedHandler()
	{
		return new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.HandleInvalidated")
		{
			@Override
			public void invoke(IRenderer renderer)
			{
				handleInvalidated(renderer);
			}
		};
	}

	/**
	 * A touch counts as primary, and the gauge then tests the enlarged needle area, which a finger
	 * hits more easily than the needle itself.
	 */
	private ContactHandler contactStartedHandler()
	{
		return new ContactHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.EventProxy_OnContactStarted")
		{
			@Override
			public void invoke(Point p, boolean isPrimary)
			{
				getGauge().onMouseDown(p, isPrimary);
			}
		};
	}

	private ContactHandler contactMovedHandler()
	{
		return new ContactHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.EventProxy_OnContactMoved")
		{
			@Override
			public void invoke(Point p, boolean isPrimary)
			{
				getGauge().onMouseMove(p, isPrimary);
			}
		};
	}

	private ContactHandler contactCompletedHandler()
	{
		return new ContactHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.EventProxy_OnContactCompleted")
		{
			@Override
			public void invoke(Point p, boolean isPrimary)
			{
				getGauge().onMouseUp(p);
			}
		};
	}

	private MouseOverHandler mouseOverHandler()
	{
		return new MouseOverHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.EventProxy_OnMouseOver")
		{
			@Override
			public void invoke(Point p, boolean isOverView, boolean isOverlay)
			{
				getGauge().onMouseOver(p, false, false);
			}
		};
	}

	private TouchHandler mouseLeaveHandler()
	{
		return new TouchHandler(this, "Lorvotor.Controls.Gauges.XamLinearGaugeView.EventProxy_OnMouseLeave")
		{
			@Override
			public void invoke(Point p)
			{
				getGauge().onMouseLeave();
			}
		};
	}

	/**
	 * The gauge and its backing span the whole container from 0,0. The event proxy gets the same
	 * rectangle, so touch points and drawing share one coordinate space.
	 */
	public void onContainerResized()
	{
		Rect viewport = new Rect(0, 0, _container.getWidth(), _container.getHeight());
		getGauge().setBackingViewport(viewport);
		getGauge().setViewport(viewport);
		if (eventProxy != null)
		{
			eventProxy.setViewport(getGauge().getViewport());
		}
	}

	/**
	 * The font first, then layout, so the arrange measures labels with the current font.
	 */
	public void styleUpdated()
	{
		updateStyle();
		scheduleArrange();
	}

	/**
	 * The gauge font wins when one is set, otherwise the container's font is used. The label height
	 * is measured again with it.
	 */
	public void updateStyle()
	{
		if (getGauge().getFont() != null)
		{
			_font = getGauge().getFontInfo();
		}
		else if (_container != null)
		{
			_font = FontUtil.getFont(_container);
		}
		_currentFontHeight = Double.NaN;
		if (_context != null && _font != null)
		{
			_context.setFontInfo(_font);
		}
	}

	void handleInvalidated(IRenderer renderer)
	{
		// Pending layout is applied before drawing, so a frame never shows stale geometry.
		if (_scheduled)
		{
			arrange();
		}
		render();
	}

	/**
	 * Drawing order sets stacking: backing, scale, ranges, labels, titles, ticks, the needle and
	 * the tooltip on top.
	 */
	private void render()
	{
		Rect viewport = getGauge().getViewport();
		_context.clearRectangle(viewport._left, viewport._top, viewport._width, viewport._height);
		renderIfShown(_backingPath);
		renderIfShown(_scalePath);
		if (_rangesInOrder != null)
		{
			for (int i = 0; i < _rangesInOrder.getCount(); i++)
			{
				renderIfShown(_rangesInOrder.inner[i]);
			}
		}
		for (int i = 0; i < _activeLabels.getCount(); i++)
		{
			renderIfShown(_activeLabels.inner[i]);
		}
		for (int i = 0; i < _activeTitles.getCount(); i++)
		{
			renderIfShown(_activeTitles.inner[i]);
		}
		for (int i = 0; i < _activePaths.getCount(); i++)
		{
			renderIfShown(_activePaths.inner[i]);
		}
		renderIfShown(_needlePath);
		if (_toolTipInfo != null && _toolTipLabel.getText() != null)
		{
			renderIfShown(_toolTipLabel);
		}
	}

	/**
	 * Pooled elements stay in the active lists while deactivated, and hidden paths have no data.
	 */
	private void renderIfShown(Path path)
	{
		if (path.getVisibility() == Visibility.VISIBLE && path.getData() != null)
		{
			_context.renderPath(path);
		}
	}

	private void renderIfShown(TextBlock label)
	{
		if (label.getVisibility() == Visibility.VISIBLE)
		{
			// The font is set before each label, so every label is drawn with the label font.
			_context.setFontInfo(_font);
			_context.renderTextBlock(label);
		}
	}

	/**
	 * index counts the drawn ranges. The tooltip text is the gauge's ToolTip; without one nothing
	 * is drawn, but the item is still recorded for the export.
	 */
	public void showTooltip(Point point, Object originalSource, int index, String type)
	{
		ToolTipDataContext dataContext;
		if ("range".equals(type))
		{
			Path range = _rangesInOrder.inner[index];
			dataContext = new ToolTipDataContext(range.getFill(), range.getStroke(), range.getStrokeThickness());
		}
		else
		{
			dataContext = new ToolTipDataContext(getGauge().getNeedleBrush(), getGauge().getNeedleOutline(), getGauge().getNeedleStrokeThickness());
		}
		_toolTipInfo = new ToolTipInfo(type, index, dataContext);

		Object toolTip = getGauge().getToolTip();
		_toolTipLabel.setText(toolTip == null ? null : toolTip.toString());
		setTextBrush(_toolTipLabel, getGauge().getFontBrush());
		positionLabel(_toolTipLabel, point.getX(), point.getY());
		arrangeComplete();
	}

	public void hideTooltip()
	{
		if (_toolTipInfo != null)
		{
			_toolTipInfo = null;
			arrangeComplete();
		}
	}

	public ToolTipInfo getToolTipInfo()
	{
		return _toolTipInfo;
	}

	/**
	 * Only shown elements are exported. Ranges follow the drawn order, so a tooltip's range index
	 * picks the matching exported range.
	 */
	public void exportViewShapes(LinearGaugeVisualData visualData)
	{
		if (_scalePath.getData() != null)
		{
			visualData.setScalePath(new PathVisualData("Scale", _scalePath));
		}
		if (_backingPath.getData() != null)
		{
			visualData.setBackingPath(new PathVisualData("Backing", _backingPath));
		}
		if (_needlePath.getData() != null)
		{
			visualData.getNeedle().setNeedlePath(new PathVisualData("Needle", _needlePath));
		}

		for (int i = 0; i < _activeLabels.getCount(); i++)
		{
			TextBlock label = _activeLabels.inner[i];
			if (label.getVisibility() == Visibility.VISIBLE)
			{
				LinearGraphScaleLabelVisualData labelInfo = new LinearGraphScaleLabelVisualData();
				labelInfo.setLabelValue(label.getText());
				labelInfo.setLabelPosition(new Point(label.getCanvasLeft(), label.getCanvasTop()));
				labelInfo.setLabelSize(getLabelSize(label));
				labelInfo.setAppearance(AppearanceHelper.fromTextElement(label, FontUtil.getFontInfo(label, _font)));
				visualData.getScaleLabels().add(labelInfo);
			}
		}

		for (int i = 0; i < _activePaths.getCount(); i++)
		{
			Path path = _activePaths.inner[i];
			if (path.getVisibility() == Visibility.VISIBLE)
			{
				LinearGraphScaleTickmarkVisualData tick = new LinearGraphScaleTickmarkVisualData();
				tick.setTickPath(new PathVisualData("tickmarks", path));
				visualData.getScaleTickmarks().add(tick);
			}
		}

		if (_rangesInOrder != null)
		{
			for (int i = 0; i < _rangesInOrder.getCount(); i++)
			{
				LinearGraphRangeVisualData range = new LinearGraphRangeVisualData();
				range.setRangePath(new PathVisualData("range", _rangesInOrder.inner[i]));
				visualData.getRanges().add(range);
			}
		}
	}
}
