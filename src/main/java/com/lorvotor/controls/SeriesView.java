package com.lorvotor.controls;

/**
 * Draws a series into the viewer's rendering context. It is a target of the viewer's render
 * scheduler: a change only marks it dirty, and it draws itself (markers over the series' own
 * shapes) in the next render pass, in the order of the series collection.
 */
abstract class SeriesView implements ISchedulableRender
{
	private SeriesImplementation _model;
	private RenderingContext _context;
	private CanvasRenderScheduler _scheduler;
	private Rect _viewport = Rect.getEmpty();
	private Rect _windowRect = Rect.getEmpty();
	private boolean _isDirty;
	private Brush _hitBrush = new Brush();

	public SeriesView(SeriesImplementation model)
	{
		_model = model;
	}

	public SeriesImplementation getModel()
	{
		return _model;
	}

	/**
	 * Run once the model has its view: sets up the view's pools and the series' defaults.
	 */
	public void onInit()
	{
	}

	public Rect setViewport(Rect value)
	{
		return _viewport = value;
	}
	public Rect getViewport()
	{
		return _viewport;
	}

	public Rect setWindowRect(Rect value)
	{
		return _windowRect = value;
	}
	public Rect getWindowRect()
	{
		return _windowRect;
	}

	public boolean getIsThumbnailView()
	{
		return false;
	}

	public boolean getIsAlternateView()
	{
		return false;
	}

	public String getAlternateViewIdentifier()
	{
		return null;
	}

	/**
	 * Whether the view has a surface to draw on.
	 */
	public boolean hasSurface()
	{
		return _context != null;
	}

	/**
	 * Readies a surface of its own for drawing the series apart from the chart, as for a
	 * thumbnail; this view draws on the chart's surface only.
	 */
	public void prepAltSurface(RenderSurface surface)
	{
	}

	public void prepSurface(RenderSurface surface)
	{
	}

	/**
	 * Hides the tooltip the view shows; tooltip layers show it.
	 */
	public void hideTooltip()
	{
		getModel().removeToolTipFromCurrentParent();
	}

	/**
	 * The view now draws into another context.
	 */
	public void onContextProvided(RenderingContext oldContext, RenderingContext newContext)
	{
		_context = newContext;
		makeDirty();
	}

	public void attach(RenderingContext context, CanvasRenderScheduler scheduler)
	{
		onContextProvided(_context, context);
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

	public boolean getIsDirty()
	{
		return _isDirty;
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
	 * Series draw in the order of the viewer's series collection.
	 */
	public int getIndex()
	{
		return _model.getIndex();
	}

	/**
	 * The first target of a pass clears the shared context; every target then draws itself again.
	 */
	public void undirty(boolean isFirst)
	{
		_isDirty = false;
		if (_context == null || _model.getSeriesViewer() == null)
		{
			return;
		}
		if (isFirst)
		{
			_model.getSeriesViewer().getView().clearContext();
		}
		if (_model.getVisibility() != Visibility.VISIBLE)
		{
			return;
		}
		// The series and its markers draw within the plot area, as in a view of their own.
		_context.save();
		if (_context.getShouldRender())
		{
			((android.graphics.Canvas)_context.getUnderlyingContext()).clipRect((float)_viewport._left, (float)_viewport._top, (float)_viewport._right, (float)_viewport._bottom);
		}
		renderOverride(_context, false);
		renderMarkersOverride(_context, false);
		_context.restore();
	}

	public void postRender()
	{
	}

	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
	}

	protected void renderMarkersOverride(RenderingContext context, boolean isHitTestRender)
	{
	}

	/**
	 * A brush whose colour stands for an item index, for telling items apart in a hit-test
	 * drawing: index i is drawn in the opaque colour i + 1.
	 */
	public Brush getHitBrush(int index)
	{
		Brush brush = new Brush();
		int value = (index + 1) & 0xFFFFFF;
		Color color = new Color();
		color.setA((byte)255);
		color.setR((byte)((value >> 16) & 0xFF));
		color.setG((byte)((value >> 8) & 0xFF));
		color.setB((byte)(value & 0xFF));
		brush.setColor(color);
		return brush;
	}

	/**
	 * The hit-test brush of the whole series, for series drawn as one shape.
	 */
	public Brush getHitBrush()
	{
		Brush brush = getHitBrush(_model.getIndex());
		_hitBrush.setColor(brush.getColor());
		return _hitBrush;
	}

	protected void setupHitAppearanceOverride()
	{
	}

	/**
	 * Styles a marker for drawing, or with its hit brush for a hit-test drawing.
	 */
	public void setupMarkerAppearance(Object item, int index, boolean isHitTestRender)
	{
		if (isHitTestRender)
		{
			setupMarkerHitAppearanceOverride(item, index);
		}
		else
		{
			setupMarkerAppearanceOverride(item, index);
		}
	}

	protected void setupMarkerAppearanceOverride(Object item, int index)
	{
	}

	protected void setupMarkerHitAppearanceOverride(Object item, int index)
	{
	}

	/**
	 * Styles one of the series' shapes for drawing, or with its hit brush.
	 */
	public void setupItemAppearance(Object item, int index, boolean isHitTestRender)
	{
		if (isHitTestRender)
		{
			setupItemHitAppearanceOverride(item, index);
		}
		else
		{
			setupItemAppearanceOverride(item, index);
		}
	}

	protected void setupItemAppearanceOverride(Object item, int index)
	{
	}

	protected void setupItemHitAppearanceOverride(Object item, int index)
	{
	}

	/**
	 * The shape drawn for item index i; null when the view draws no shape per item.
	 */
	protected Object getItem(int index)
	{
		return null;
	}

	protected Object getHitItem(int index)
	{
		return getItem(index);
	}

	public DataContext getDataContextByIndex(int index)
	{
		return null;
	}

	/**
	 * The data item under a pixel of the plot area, or null when the series shows none there.
	 */
	public Object hitTestItem(Point point)
	{
		if (!_viewport.containsPoint(point))
		{
			return null;
		}
		return _model.getItemFromSeriesPixel(point);
	}

	protected void applyDropShadowDefaultSettings()
	{
	}

	/**
	 * Adds the shapes the view draws to the visual data.
	 */
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
	}
}
