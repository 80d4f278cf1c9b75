package com.lorvotor.controls;

/**
 * The model of a chart: its series, the window (the zoomed part of the whole chart, in unit
 * coordinates), and the plot area the series and axes are drawn in. Refresh requests of every
 * part go through a ChartContentManager, which runs them together in one deferred pass; drawing
 * goes through a CanvasRenderScheduler the same way.
 */
abstract class SeriesViewerImplementation extends Control
{
	public static final String WindowRectPropertyName = "WindowRect";

	public static DependencyProperty windowRectProperty = DependencyProperty.register(WindowRectPropertyName, Rect.class, SeriesViewerImplementation.class, new PropertyMetadata(new Rect(0, 0, 1, 1), new PropertyChangedCallback()
	{
		public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
		{
			((SeriesViewerImplementation)d).raisePropertyChanged(WindowRectPropertyName, e.getOldValue(), e.getNewValue());
		}
	}));

	private SeriesViewerView _view;
	private ChartContentManager _contentManager;
	private CanvasRenderScheduler _canvasRenderScheduler;
	private SeriesCollection _series;
	private Object _externalObject;
	private Rect _actualWindowRect = new Rect(0, 0, 1, 1);
	private Rect _viewportRect = Rect.getEmpty();
	private boolean _panelsDirty = true;
	private double _topMargin;
	private double _rightMargin;
	private double _bottomMargin;
	private double _leftMargin;
	private SyncLink _syncLink;
	private SyncSettings _syncSettings;
	private PropertyChangedEventHandler _propertyChanged;
	private PropertyUpdatedEventHandler _propertyUpdated;
	private EventHandler__1<EventArgs> _refreshCompleted;
	private RectChangedEventHandler _windowRectChanged;
	private RectChangedEventHandler _actualWindowRectChanged;
	private RectChangedEventHandler _gridAreaRectChanged;
	private DataChartAxisRangeChangedEventHandler _axisRangeChanged;
	private DataChartCursorEventHandler _seriesCursorMouseMove;
	private DataChartMouseEventHandler _seriesMouseEnter;
	private DataChartMouseEventHandler _seriesMouseLeave;
	private DataChartMouseEventHandler _seriesMouseMove;
	private DataChartMouseButtonEventHandler _seriesMouseLeftButtonDown;
	private DataChartMouseButtonEventHandler _seriesMouseLeftButtonUp;
	private SeriesImplementation _hoveredSeries;
	private HighlightingManager _highlightingManager = new HighlightingManager();
	private HighlightingInfoImplementation _highlight;
	// A highlight fades in or out over one run of the animator.
	private DoubleAnimator _highlightingAnimator = new DoubleAnimator(0.0, 1.0, 400);

	public SeriesViewerImplementation()
	{
		_contentManager = new ChartContentManager(this);
		_canvasRenderScheduler = new CanvasRenderScheduler();
		_series = new SeriesCollection();
		_series.setCollectionChanged(new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.SeriesViewer.Series_CollectionChanged")
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				seriesCollectionChanged(e);
			}
		});
		_series.setCollectionResetting(new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.SeriesViewer.Series_CollectionResetting")
		{
			public void invoke(Object sender, EventArgs e)
			{
				for (int i = 0; i < _series.getCount(); i++)
				{
					detachSeries(_series.inner[i]);
				}
			}
		});
		_syncLink = new SyncLink();
		_syncLink.getCharts().add(this);
		_highlightingAnimator.setPropertyChanged(new PropertyChangedEventHandler(this, "Lorvotor.Controls.Charts.SeriesViewer.HighlightingAnimator_PropertyChanged")
		{
			public void invoke(Object sender, PropertyChangedEventArgs e)
			{
				highlightingTick();
			}
		});
		_view = createView();
		onViewCreated(_view);
	}

	protected abstract SeriesViewerView createView();

	protected void onViewCreated(SeriesViewerView view)
	{
	}

	public SeriesViewerView getView()
	{
		return _view;
	}

	public ChartContentManager getContentManager()
	{
		return _contentManager;
	}

	public CanvasRenderScheduler getCanvasRenderScheduler()
	{
		return _canvasRenderScheduler;
	}

	public HighlightingManager getHighlightingManager()
	{
		return _highlightingManager;
	}

	/**
	 * Advances the highlights one step and redraws the series they changed; the animator runs
	 * again until they settle.
	 */
	private void highlightingTick()
	{
		boolean moving = _highlightingManager.tick(_highlightingAnimator.getTransitionProgress());
		for (int i = 0; i < _highlightingManager.getDirtySeries().getCount(); i++)
		{
			_highlightingManager.getDirtySeries().inner[i].renderSeries(false);
		}
		if (!moving)
		{
			_highlightingAnimator.stop();
		}
		else if (!_highlightingAnimator.animationActive())
		{
			_highlightingAnimator.start();
		}
	}

	/**
	 * Highlights the item under the pointer when its series has highlighting enabled, and ends
	 * the highlight of the item before.
	 */
	private void highlight(SeriesImplementation series, Object item)
	{
		int index = series == null || !series.getIsHighlightingEnabled() ? -1 : series.getFastItemsSource().indexOf(item);
		if (_highlight == null ? index < 0 : _highlight.getSeries() == series && _highlight.getStartIndex() == index)
		{
			return;
		}
		_highlightingManager.endHighlight(_highlight);
		_highlight = null;
		if (index >= 0)
		{
			_highlight = new HighlightingInfoImplementation();
			_highlight.setSeries(series);
			_highlight.setStartIndex(index);
			_highlight.setEndIndex(index);
			_highlightingManager.startHighlight(_highlight);
		}
		if (!_highlightingAnimator.animationActive())
		{
			_highlightingAnimator.start();
		}
	}

	public SeriesCollection getSeries()
	{
		return _series;
	}

	public Object setExternalObject(Object value)
	{
		return _externalObject = value;
	}
	public Object getExternalObject()
	{
		return _externalObject;
	}

	public SyncSettings getSyncSettings()
	{
		return _syncSettings;
	}

	public FontInfo getFontInfo()
	{
		return _view.getFont();
	}

	public Brush getFontBrush()
	{
		return _view.getFontBrush();
	}

	/**
	 * Gives the chart the surface it draws on. Nothing is drawn before this.
	 */
	public void provideContainer(Object container)
	{
		ComponentContainer componentContainer = (ComponentContainer)container;
		_contentManager.setContainer(componentContainer);
		_canvasRenderScheduler.setContainer(componentContainer);
		_view.onContainerProvided(container);
		invalidatePanels();
	}

	public void flush()
	{
		_contentManager.force();
		_canvasRenderScheduler.flush();
	}

	public void destroy()
	{
		_highlightingAnimator.stop();
		_canvasRenderScheduler.setIsDisabled(true);
		_contentManager.setContainer(null);
		_canvasRenderScheduler.setContainer(null);
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return _propertyUpdated;
	}

	public void raisePropertyChanged(String propertyName, Object oldValue, Object newValue)
	{
		if (getPropertyChanged() != null)
		{
			getPropertyChanged().invoke(this, new PropertyChangedEventArgs(propertyName));
		}
		if (getPropertyUpdated() != null)
		{
			getPropertyUpdated().invoke(this, new PropertyUpdatedEventArgs(propertyName, oldValue, newValue));
		}
		propertyUpdatedOverride(this, propertyName, oldValue, newValue);
	}

	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		if (WindowRectPropertyName.equals(propertyName))
		{
			if (getWindowRectChanged() != null)
			{
				getWindowRectChanged().invoke(this, new RectChangedEventArgs((Rect)oldValue, (Rect)newValue));
			}
			updateActualWindowRect();
		}
	}

	public Rect setWindowRect(Rect value)
	{
		setValue(windowRectProperty, value);
		return value;
	}

	/**
	 * The part of the whole chart that is shown, in unit coordinates: (0, 0, 1, 1) shows
	 * everything, (0, 0, 0.5, 1) the left half at twice the width.
	 */
	public Rect getWindowRect()
	{
		return (Rect)getValue(windowRectProperty);
	}

	/**
	 * The window in effect: the window rect held inside the unit square.
	 */
	public Rect getActualWindowRect()
	{
		return _actualWindowRect;
	}

	private void updateActualWindowRect()
	{
		Rect window = getWindowRect();
		double width = Math.max(0.0, Math.min(1.0, window._width));
		double height = Math.max(0.0, Math.min(1.0, window._height));
		double left = Math.max(0.0, Math.min(1.0 - width, window._left));
		double top = Math.max(0.0, Math.min(1.0 - height, window._top));
		Rect actual = new Rect(left, top, width, height);
		if (actual.equals(_actualWindowRect))
		{
			return;
		}
		Rect oldValue = _actualWindowRect;
		_actualWindowRect = actual;
		if (getActualWindowRectChanged() != null)
		{
			getActualWindowRectChanged().invoke(this, new RectChangedEventArgs(oldValue, actual));
		}
		refreshAll();
	}

	/**
	 * A window change coming from a series or axis (scrolling an item into view) or a
	 * synchronized chart.
	 */
	public void windowNotify(Rect window, boolean isFromSync)
	{
		setWindowRect(window);
	}

	/**
	 * The plot area in pixels: the container less the chart margins and the axis label panels.
	 */
	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	public double setTopMargin(double value)
	{
		_topMargin = value;
		invalidatePanels();
		return value;
	}

	public double setRightMargin(double value)
	{
		_rightMargin = value;
		invalidatePanels();
		return value;
	}

	public double setBottomMargin(double value)
	{
		_bottomMargin = value;
		invalidatePanels();
		return value;
	}

	public double setLeftMargin(double value)
	{
		_leftMargin = value;
		invalidatePanels();
		return value;
	}

	/**
	 * Ready once the chart has a plot area to draw in.
	 */
	public boolean getIsSyncReady()
	{
		return _contentManager.getContainer() != null && !_viewportRect.getIsEmpty();
	}

	/**
	 * Asks for the plot area and label panels to be laid out again in the next refresh pass.
	 */
	public void invalidatePanels()
	{
		_panelsDirty = true;
		_contentManager.makePending();
	}

	/**
	 * Run by the content manager at the start of each refresh pass.
	 */
	public void beforeContentRefresh()
	{
		if (_panelsDirty)
		{
			_panelsDirty = false;
			arrangePanels();
		}
	}

	/**
	 * The axes whose label panels take part in the layout; none in a chart without axes.
	 */
	protected List__1<AxisImplementation> getLayoutAxes()
	{
		return new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
	}

	/**
	 * Takes the room each label panel needs from the container (less the margins), places the
	 * panels around what is left, and makes that the plot area of every axis and series.
	 */
	protected void arrangePanels()
	{
		double width = _view.getContainerWidth();
		double height = _view.getContainerHeight();
		Rect total = new Rect(_leftMargin, _topMargin, Math.max(0.0, width - _leftMargin - _rightMargin), Math.max(0.0, height - _topMargin - _bottomMargin));
		List__1<AxisImplementation> axes = getLayoutAxes();
		List__1<AxisLabelPanelBase> panels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
		for (int i = 0; i < axes.getCount(); i++)
		{
			if (axes.inner[i].getLabelPanel() != null)
			{
				panels.add(axes.inner[i].getLabelPanel());
			}
		}
		Rect oldViewport = _viewportRect;
		if (_contentManager.getFirstMeasure() && total._width > 0 && total._height > 0)
		{
			// Panels have no labels to measure before their axes first render: the axes render
			// once against the plot area the empty panels leave, then the panels are measured.
			_contentManager.setFirstMeasure(false);
			_viewportRect = adjustPlotArea(LabelPanelArranger.preparePanels(panels, new Rect(total._left, total._top, total._width, total._height)));
			_contentManager.ensureAxesRendered(new Size(width, height));
		}
		Rect plot = LabelPanelArranger.preparePanels(panels, new Rect(total._left, total._top, total._width, total._height));
		LabelPanelsArrangeState state = new LabelPanelsArrangeState();
		state.setTop(total._top);
		state.setBottom(total._bottom);
		state.setLeft(total._left);
		state.setRight(total._right);
		state.setInsideTop(plot._top);
		state.setInsideBottom(plot._bottom);
		state.setInsideLeft(plot._left);
		state.setInsideRight(plot._right);
		LabelPanelArranger.arrangePanels(panels, state, plot, new Action__2<AxisLabelPanelBase, Rect>()
		{
			public void invoke(AxisLabelPanelBase panel, Rect bounds)
			{
				panel.arrange(bounds);
			}
		});
		plot = adjustPlotArea(plot);
		Rect viewport = plot._width > 0 && plot._height > 0 ? plot : Rect.getEmpty();
		_viewportRect = viewport;
		for (int i = 0; i < axes.getCount(); i++)
		{
			axes.inner[i].setViewportRect(viewport);
			axes.inner[i].renderAxis(false);
		}
		if (!oldViewport.equals(viewport))
		{
			if (getGridAreaRectChanged() != null)
			{
				getGridAreaRectChanged().invoke(this, new RectChangedEventArgs(oldViewport, viewport));
			}
			for (int i = 0; i < _series.getCount(); i++)
			{
				_series.inner[i].renderSeries(false);
			}
		}
	}

	/**
	 * The plot area actually used within the space the label panels leave.
	 */
	protected Rect adjustPlotArea(Rect plot)
	{
		return plot;
	}

	/**
	 * Redraws every axis and series, as after a window change.
	 */
	protected void refreshAll()
	{
		List__1<AxisImplementation> axes = getLayoutAxes();
		for (int i = 0; i < axes.getCount(); i++)
		{
			axes.inner[i].renderAxis(false);
		}
		for (int i = 0; i < _series.getCount(); i++)
		{
			_series.inner[i].renderSeries(false);
		}
	}

	/**
	 * Called when the container is resized: the layout is redone in the next pass.
	 */
	public void onContainerResized()
	{
		invalidatePanels();
	}

	private void seriesCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		if (e.getOldItems() != null)
		{
			IEnumerator oldItems = e.getOldItems().getEnumeratorObject();
			while (oldItems.moveNext())
			{
				detachSeries((SeriesImplementation)oldItems.getCurrentObject());
			}
		}
		if (e.getNewItems() != null)
		{
			IEnumerator newItems = e.getNewItems().getEnumeratorObject();
			while (newItems.moveNext())
			{
				attachSeries((SeriesImplementation)newItems.getCurrentObject());
			}
		}
		// Series draw in list order, so the views are sorted again.
		for (int i = 0; i < _series.getCount(); i++)
		{
			_series.inner[i].renderSeries(false);
		}
		_canvasRenderScheduler.sortDirty();
	}

	/**
	 * Makes the series part of this chart: it is refreshed in the chart's passes and drawn on its
	 * surface. Stacked series attach their fragments this way without adding them to the series
	 * collection.
	 */
	public void attachSeries(final SeriesImplementation series)
	{
		series.setSeriesViewer(this);
		series.setSyncLink(_syncLink);
		ContentInfo info = _contentManager.subscribe(ChartContentType.SERIES, series, new Action__1<Boolean>(series, "Lorvotor.Controls.Charts.Series.Refresh")
		{
			public void invoke(Boolean animate)
			{
				series.refresh(animate);
			}
		});
		series.setContentInfo(info);
		_view.attachSeriesView(series.getView());
		series.renderSeries(false);
	}

	public void removeSeries(SeriesImplementation series)
	{
		detachSeries(series);
	}

	private void detachSeries(SeriesImplementation series)
	{
		if (_highlight != null && _highlight.getSeries() == series)
		{
			_highlightingManager.endHighlight(_highlight);
			_highlight = null;
			if (!_highlightingAnimator.animationActive())
			{
				_highlightingAnimator.start();
			}
		}
		_view.detachSeriesView(series.getView());
		_contentManager.unsubscribe(ChartContentType.SERIES, series);
		series.setContentInfo(null);
		series.setSyncLink(null);
		series.setSeriesViewer(null);
		if (_hoveredSeries == series)
		{
			_hoveredSeries = null;
		}
	}

	/**
	 * The index of a series in the drawing order; fragments of a stacked series follow it.
	 */
	public int getSeriesIndex(SeriesImplementation series)
	{
		return _series.indexOf(series);
	}

	/**
	 * Passes a change made to a data source on to every part that reads that source.
	 */
	public void notifyDataSourceChanged(Object source, NotifyCollectionChangedEventArgs e)
	{
		for (int i = 0; i < _series.getCount(); i++)
		{
			_series.inner[i].notifyItemsSourceChanged(source, e);
		}
	}

	public void notifyInsertItem(Object source, int index, Object newItem)
	{
		notifyDataSourceChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.ADD, newItem, index));
	}

	public void notifyRemoveItem(Object source, int index, Object oldItem)
	{
		notifyDataSourceChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REMOVE, oldItem, index));
	}

	public void notifySetItem(Object source, int index, Object oldItem, Object newItem)
	{
		notifyDataSourceChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.REPLACE, newItem, oldItem, index));
	}

	public void notifyClearItems(Object source)
	{
		notifyDataSourceChanged(source, new NotifyCollectionChangedEventArgs(NotifyCollectionChangedAction.RESET));
	}

	public EventHandler__1<EventArgs> setRefreshCompleted(EventHandler__1<EventArgs> value)
	{
		return _refreshCompleted = value;
	}
	public EventHandler__1<EventArgs> getRefreshCompleted()
	{
		return _refreshCompleted;
	}

	public void raiseRefreshCompleted()
	{
		if (getRefreshCompleted() != null)
		{
			getRefreshCompleted().invoke(this, new EventArgs());
		}
	}

	public RectChangedEventHandler setWindowRectChanged(RectChangedEventHandler value)
	{
		return _windowRectChanged = value;
	}
	public RectChangedEventHandler getWindowRectChanged()
	{
		return _windowRectChanged;
	}

	public RectChangedEventHandler setActualWindowRectChanged(RectChangedEventHandler value)
	{
		return _actualWindowRectChanged = value;
	}
	public RectChangedEventHandler getActualWindowRectChanged()
	{
		return _actualWindowRectChanged;
	}

	public RectChangedEventHandler setGridAreaRectChanged(RectChangedEventHandler value)
	{
		return _gridAreaRectChanged = value;
	}
	public RectChangedEventHandler getGridAreaRectChanged()
	{
		return _gridAreaRectChanged;
	}

	public DataChartAxisRangeChangedEventHandler getAxisRangeChanged()
	{
		return _axisRangeChanged;
	}

	public void raiseAxisRangeChanged(AxisImplementation axis, AxisRangeChangedEventArgs args)
	{
		if (getAxisRangeChanged() != null)
		{
			getAxisRangeChanged().invoke(this, new ChartAxisRangeChangedEventArgs(this, axis, args.getOldMinimumValue(), args.getMinimumValue(), args.getOldMaximumValue(), args.getMaximumValue()));
		}
	}

	public DataChartCursorEventHandler setSeriesCursorMouseMove(DataChartCursorEventHandler value)
	{
		return _seriesCursorMouseMove = value;
	}
	public DataChartCursorEventHandler getSeriesCursorMouseMove()
	{
		return _seriesCursorMouseMove;
	}

	public DataChartMouseEventHandler setSeriesMouseEnter(DataChartMouseEventHandler value)
	{
		return _seriesMouseEnter = value;
	}
	public DataChartMouseEventHandler getSeriesMouseEnter()
	{
		return _seriesMouseEnter;
	}

	public DataChartMouseEventHandler setSeriesMouseLeave(DataChartMouseEventHandler value)
	{
		return _seriesMouseLeave = value;
	}
	public DataChartMouseEventHandler getSeriesMouseLeave()
	{
		return _seriesMouseLeave;
	}

	public DataChartMouseEventHandler setSeriesMouseMove(DataChartMouseEventHandler value)
	{
		return _seriesMouseMove = value;
	}
	public DataChartMouseEventHandler getSeriesMouseMove()
	{
		return _seriesMouseMove;
	}

	public DataChartMouseButtonEventHandler setSeriesMouseLeftButtonDown(DataChartMouseButtonEventHandler value)
	{
		return _seriesMouseLeftButtonDown = value;
	}
	public DataChartMouseButtonEventHandler getSeriesMouseLeftButtonDown()
	{
		return _seriesMouseLeftButtonDown;
	}

	public DataChartMouseButtonEventHandler setSeriesMouseLeftButtonUp(DataChartMouseButtonEventHandler value)
	{
		return _seriesMouseLeftButtonUp = value;
	}
	public DataChartMouseButtonEventHandler getSeriesMouseLeftButtonUp()
	{
		return _seriesMouseLeftButtonUp;
	}

	/**
	 * The top-most series with a drawn item under the point, or null.
	 */
	private SeriesImplementation hitSeries(Point point)
	{
		for (int i = _series.getCount() - 1; i >= 0; i--)
		{
			SeriesImplementation series = _series.inner[i];
			if (series.getVisibility() == Visibility.VISIBLE && series.getView().hitTestItem(point) != null)
			{
				return series;
			}
		}
		return null;
	}

	/**
	 * A pointer going down, moving or coming up over the plot area. Moves raise enter and leave as
	 * the pointer passes from one series to another, and a cursor move for the item of each
	 * series at the pointer's category.
	 */
	public void onContact(Point point, int phase)
	{
		SeriesImplementation series = hitSeries(point);
		Object item = series == null ? null : series.getView().hitTestItem(point);
		MouseEventArgs args = new MouseEventArgs(point, this);
		if (phase == 1)
		{
			highlight(series, item);
			if (_hoveredSeries != series)
			{
				if (_hoveredSeries != null && getSeriesMouseLeave() != null)
				{
					getSeriesMouseLeave().invoke(this, new ChartMouseEventArgs(this, _hoveredSeries, null, args));
				}
				_hoveredSeries = series;
				if (series != null && getSeriesMouseEnter() != null)
				{
					getSeriesMouseEnter().invoke(this, new ChartMouseEventArgs(this, series, item, args));
				}
			}
			if (series != null && getSeriesMouseMove() != null)
			{
				getSeriesMouseMove().invoke(this, new ChartMouseEventArgs(this, series, item, args));
			}
			if (getSeriesCursorMouseMove() != null)
			{
				for (int i = 0; i < _series.getCount(); i++)
				{
					SeriesImplementation current = _series.inner[i];
					Object cursorItem = current.getItemFromSeriesPixel(point);
					getSeriesCursorMouseMove().invoke(this, new ChartCursorEventArgs(this, current, cursorItem));
				}
			}
			return;
		}
		if (series == null)
		{
			return;
		}
		MouseButtonEventArgs buttonArgs = new MouseButtonEventArgs(point, this);
		if (phase == 0 && getSeriesMouseLeftButtonDown() != null)
		{
			getSeriesMouseLeftButtonDown().invoke(this, new DataChartMouseButtonEventArgs(this, series, item, buttonArgs));
		}
		if (phase == 2 && getSeriesMouseLeftButtonUp() != null)
		{
			getSeriesMouseLeftButtonUp().invoke(this, new DataChartMouseButtonEventArgs(this, series, item, buttonArgs));
		}
	}

	public DataTemplate getCircleMarkerTemplate()
	{
		return MarkerTemplates.getCircleMarkerTemplate();
	}

	public DataTemplate getTriangleMarkerTemplate()
	{
		return MarkerTemplates.getTriangleMarkerTemplate();
	}

	public DataTemplate getPyramidMarkerTemplate()
	{
		return MarkerTemplates.getPyramidMarkerTemplate();
	}

	public DataTemplate getSquareMarkerTemplate()
	{
		return MarkerTemplates.getSquareMarkerTemplate();
	}

	public DataTemplate getDiamondMarkerTemplate()
	{
		return MarkerTemplates.getDiamondMarkerTemplate();
	}

	public DataTemplate getPentagonMarkerTemplate()
	{
		return MarkerTemplates.getPentagonMarkerTemplate();
	}

	public DataTemplate getHexagonMarkerTemplate()
	{
		return MarkerTemplates.getHexagonMarkerTemplate();
	}

	public DataTemplate getTetragramMarkerTemplate()
	{
		return MarkerTemplates.getTetragramMarkerTemplate();
	}

	public DataTemplate getPentagramMarkerTemplate()
	{
		return MarkerTemplates.getPentagramMarkerTemplate();
	}

	public DataTemplate getHexagramMarkerTemplate()
	{
		return MarkerTemplates.getHexagramMarkerTemplate();
	}
}
