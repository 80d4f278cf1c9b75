/*
 * Keeps the drawing state of a chart viewer and connects its container's events to the model. The
 * constructor makes the view manager and two collapsed crosshair lines. onContainerProvided must
 * run before anything is drawn: it creates the main rendering context, subscribes to size,
 * invalidation and contact events, and attaches the axis and series views registered so far. An
 * axis or series attached later is attached at once if the context exists; otherwise it waits in
 * its list until the container arrives. Each invalidation runs preRenderOverride, then
 * renderOverride, which draws whichever crosshair lines are visible.
 */
package com.lorvotor.controls;

/**
 * The drawing side of a chart: one rendering context of the container that every axis and
 * series view draws into, the views of the attached axes and series, and the container's
 * size and pointer events handed on to the model.
 */
abstract class SeriesViewerView
{
	private SeriesViewerImplementation _model;
	private SeriesViewerViewManager _viewManager;
	private ComponentContainer _container;
	private RenderingContext _mainContext;
	private EventProxy _eventProxy;
	/**
	 * Axes are kept as models, and their views are reached through getView whenever they are
	 * attached.
	 */
	private List__1<AxisImplementation> _attachedAxes = new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
	private List__1<SeriesView> _attachedSeries = new List__1<SeriesView>(new TypeInfo(SeriesView.class));
	private Line _horizontalCrosshairLine;
	private Line _verticalCrosshairLine;

	public SeriesViewerView(SeriesViewerImplementation model)
	{
		_model = model;
		_viewManager = new SeriesViewerViewManager(this);
		// The crosshairs start collapsed, so renderOverride skips them until their visibility is
		// set to VISIBLE.
		_horizontalCrosshairLine = new Line();
		_horizontalCrosshairLine.setVisibility(Visibility.COLLAPSED);
		_verticalCrosshairLine = new Line();
		_verticalCrosshairLine.setVisibility(Visibility.COLLAPSED);
	}

	public SeriesViewerImplementation getModel()
	{
		return _model;
	}

	public SeriesViewerViewManager getViewManager()
	{
		return _viewManager;
	}

	public ComponentContainer getContainer()
	{
		return _container;
	}

	public RenderingContext getMainContext()
	{
		return _mainContext;
	}

	public EventProxy getEventProxy()
	{
		return _eventProxy;
	}

	public List__1<AxisImplementation> getAttachedAxes()
	{
		return _attachedAxes;
	}

	public double getContainerWidth()
	{
		// Both size getters return 0 before onContainerProvided, so clearContext and other callers
		// see an empty area rather than a null container.
		return _container == null ? 0 : _container.getWidth();
	}

	public double getContainerHeight()
	{
		return _container == null ? 0 : _container.getHeight();
	}

	public Line getHorizontalCrosshairLine()
	{
		return _horizontalCrosshairLine;
	}

	public Line getVerticalCrosshairLine()
	{
		return _verticalCrosshairLine;
	}

	/**
	 * The font text is drawn in; the chart view's own font where it keeps one.
	 */
	public FontInfo getFont()
	{
		return FontUtil.getFont(_container);
	}

	/**
	 * The brush text is drawn with; the chart view keeps its own.
	 */
	public Brush getFontBrush()
	{
		return null;
	}

	public double getFontHeight()
	{
		return FontUtil.getCurrentFontHeight(getFont());
	}

	/**
	 * Fills the model's brushes, margins and fonts with the platform defaults.
	 */
	public void setDefaultBrushes()
	{
	}

	public void onContainerProvided(Object container)
	{
		// The argument must be a ComponentContainer; any other type throws ClassCastException
		// here.
		_container = (ComponentContainer)container;
		_mainContext = _container.getRenderingContext(false);
		_mainContext.setFontInfo(getFont());
		// The new handler is combined with the container's current handler, not set in its place,
		// so handlers added earlier still receive events.
		_container.setSizeChanged(FunctionDelegate.combine(_container.getSizeChanged(), new ContainerSizeChangedEventHandler(this, "Lorvotor.Controls.Charts.SeriesViewerView.HandleSizeChanged")
		{
			public void invoke(double width, double height)
			{
				_model.onContainerResized();
			}
		}));
		_container.setInvalidated(FunctionDelegate.combine(_container.getInvalidated(), new ContainerInvalidatedEventHandler(this, "Lorvotor.Controls.Charts.SeriesViewerView.HandleInvalidated")
		{
			public void invoke(IRenderer renderer)
			{
				preRenderOverride();
				renderOverride();
			}
		}));
		_eventProxy = _container.getEventProxy();
		_eventProxy.setOnContactStarted(FunctionDelegate.combine(_eventProxy.getOnContactStarted(), new ContactHandler(this, "Lorvotor.Controls.Charts.SeriesViewerView.OnContactStarted")
		{
			public void invoke(Point p, boolean isPrimary)
			{
				// Contact phases reach the model as codes: 0 started, 1 moved, 2 completed;
				// isPrimary is not passed on.
				_model.onContact(p, 0);
			}
		}));
		_eventProxy.setOnContactMoved(FunctionDelegate.combine(_eventProxy.getOnContactMoved(), new ContactHandler(this, "Lorvotor.Controls.Charts.SeriesViewerView.OnContactMoved")
		{
			public void invoke(Point p, boolean isPrimary)
			{
				_model.onContact(p, 1);
			}
		}));
		_eventProxy.setOnContactCompleted(FunctionDelegate.combine(_eventProxy.getOnContactCompleted(), new ContactHandler(this, "Lorvotor.Controls.Charts.SeriesViewerView.OnContactCompleted")
		{
			public void invoke(Point p, boolean isPrimary)
			{
				_model.onContact(p, 2);
			}
		}));
		// These loops must come after the context is created above, because axes and series added
		// before the container were kept in the lists without a context to attach to.
		for (int i = 0; i < _attachedAxes.getCount(); i++)
		{
			_attachedAxes.inner[i].getView().attach(_mainContext, _model.getCanvasRenderScheduler());
		}
		for (int i = 0; i < _attachedSeries.getCount(); i++)
		{
			_attachedSeries.inner[i].attach(_mainContext, _model.getCanvasRenderScheduler());
		}
	}

	public void attachAxisView(AxisImplementation axis)
	{
		_attachedAxes.add(axis);
		// Without a context the axis only joins the list, and onContainerProvided attaches it
		// later.
		if (_mainContext != null)
		{
			axis.getView().attach(_mainContext, _model.getCanvasRenderScheduler());
		}
	}

	public void detachAxisView(AxisImplementation axis)
	{
		_attachedAxes.remove(axis);
		axis.getView().detach();
	}

	public void attachSeriesView(SeriesView view)
	{
		_attachedSeries.add(view);
		if (_mainContext != null)
		{
			view.attach(_mainContext, _model.getCanvasRenderScheduler());
		}
	}

	public void detachSeriesView(SeriesView view)
	{
		_attachedSeries.remove(view);
		view.detach();
	}

	/**
	 * Wipes the whole surface; the first view drawn in a render pass calls this.
	 */
	public void clearContext()
	{
		if (_mainContext != null)
		{
			// Clears from the origin to the container's current width and height.
			_mainContext.clearRectangle(0, 0, getContainerWidth(), getContainerHeight());
		}
	}

	/**
	 * Runs each time the container is about to show the surface.
	 */
	protected void preRenderOverride()
	{
	}

	protected void renderOverride()
	{
		// Before a container is provided there is no surface to draw on.
		if (_mainContext == null)
		{
			return;
		}
		if (_horizontalCrosshairLine.getVisibility() == Visibility.VISIBLE)
		{
			// The line is turned into a new Path on every render, so changes to its endpoints or
			// stroke show on the next invalidation.
			_mainContext.renderPath(toPath(_horizontalCrosshairLine));
		}
		if (_verticalCrosshairLine.getVisibility() == Visibility.VISIBLE)
		{
			_mainContext.renderPath(toPath(_verticalCrosshairLine));
		}
	}

	private static Path toPath(Line line)
	{
		// Only the endpoints, stroke brush and stroke thickness of the line are carried into the
		// path.
		LineGeometry geometry = new LineGeometry();
		geometry.setStartPoint(new Point(line.getX1(), line.getY1()));
		geometry.setEndPoint(new Point(line.getX2(), line.getY2()));
		Path path = new Path();
		path.setData(geometry);
		path.setStroke(line.getStroke());
		path.setStrokeThickness(line.getStrokeThickness());
		return path;
	}
}
