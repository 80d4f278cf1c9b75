package com.lorvotor.controls;

/**
 * A tooltip box around its content with a pointer from the box to a point. CanvasLeft and
 * CanvasTop place the box's top-left corner; the pointer position is relative to that corner.
 * The tooltip's full extent covers the box and the pointer: the box lies in it at
 * getActualBoxTopLeftPosition.
 */
class PointerTooltip extends ContentControl
{
	private PointerTooltipView _view;
	private Polygon _pointerShape;
	private Polyline _pointerOutlineShape;
	private PointerTooltipStyle _pointerTooltipStyle;
	private EventProxy _eventSink;
	private Visibility _pointerVisibility = Visibility.VISIBLE;
	private Point _pointerPosition = new Point(0, 0);
	private Point _actualBoxTopLeftPosition = new Point(0, 0);
	private double _actualBoxWidth;
	private double _actualBoxHeight;
	private double _actualBoxFullWidth;
	private double _actualBoxFullHeight;
	private double _pointerWidth = DeviceUtils.toPixelUnits(10);

	public PointerTooltip()
	{
		_view = new PointerTooltipView(this);
	}

	public PointerTooltipView getView()
	{
		return _view;
	}

	public Polygon setPointerShape(Polygon value)
	{
		return _pointerShape = value;
	}
	public Polygon getPointerShape()
	{
		return _pointerShape;
	}

	public Polyline setPointerOutlineShape(Polyline value)
	{
		return _pointerOutlineShape = value;
	}
	public Polyline getPointerOutlineShape()
	{
		return _pointerOutlineShape;
	}

	public PointerTooltipStyle setPointerTooltipStyle(PointerTooltipStyle value)
	{
		return _pointerTooltipStyle = value;
	}
	public PointerTooltipStyle getPointerTooltipStyle()
	{
		return _pointerTooltipStyle;
	}

	/**
	 * The event proxy of the chart the tooltip is shown over.
	 */
	public EventProxy setEventSink(EventProxy value)
	{
		return _eventSink = value;
	}

	public Visibility setPointerVisibility(Visibility value)
	{
		_pointerVisibility = value;
		arrange();
		return value;
	}

	public Point setPointerPosition(Point value)
	{
		_pointerPosition = value;
		arrange();
		return value;
	}

	public CompositeCustomContent getHoldingContainer()
	{
		return _view.getHoldingContainer();
	}

	public Point getActualBoxTopLeftPosition()
	{
		return _actualBoxTopLeftPosition;
	}

	public double getActualBoxWidth()
	{
		return _actualBoxWidth;
	}

	public double getActualBoxHeight()
	{
		return _actualBoxHeight;
	}

	public double getActualBoxFullWidth()
	{
		return _actualBoxFullWidth;
	}

	public double getActualBoxFullHeight()
	{
		return _actualBoxFullHeight;
	}

	/**
	 * The box takes the content's size. The size returned is the full extent: with the pointer
	 * collapsed, the box alone.
	 */
	public Size measureCore(Size availableSize)
	{
		Size content = _view.getDesiredContentSize(availableSize);
		_actualBoxWidth = content.getWidth();
		_actualBoxHeight = content.getHeight();
		arrange();
		return new Size(_actualBoxFullWidth, _actualBoxFullHeight);
	}

	/**
	 * Places the box in the full extent and the pointer from the side of the box facing the
	 * pointer position to that position. A position inside the box gives no pointer.
	 */
	private void arrange()
	{
		double width = _actualBoxWidth;
		double height = _actualBoxHeight;
		double x = _pointerPosition.getX();
		double y = _pointerPosition.getY();
		_pointerShape.getPoints().clear();
		_pointerOutlineShape.getPoints().clear();
		boolean pointer = _pointerVisibility == Visibility.VISIBLE && !Double.isNaN(x) && !Double.isNaN(y) && (x < 0 || x > width || y < 0 || y > height);
		double left = pointer ? Math.max(0, -x) : 0;
		double top = pointer ? Math.max(0, -y) : 0;
		_actualBoxTopLeftPosition = new Point(left, top);
		_actualBoxFullWidth = pointer ? Math.max(width, x) + left : width;
		_actualBoxFullHeight = pointer ? Math.max(height, y) + top : height;
		if (!pointer)
		{
			return;
		}
		Point start;
		Point end;
		if (y > height || y < 0)
		{
			// Through the bottom or the top side, the base as near the position as the box allows.
			double half = Math.min(_pointerWidth, width) / 2;
			double middle = Math.max(half, Math.min(width - half, x));
			double side = y > height ? height : 0;
			start = new Point(left + middle - half, top + side);
			end = new Point(left + middle + half, top + side);
		}
		else
		{
			double half = Math.min(_pointerWidth, height) / 2;
			double middle = Math.max(half, Math.min(height - half, y));
			double side = x > width ? width : 0;
			start = new Point(left + side, top + middle - half);
			end = new Point(left + side, top + middle + half);
		}
		Point tip = new Point(left + x, top + y);
		_pointerShape.getPoints().add(start);
		_pointerShape.getPoints().add(tip);
		_pointerShape.getPoints().add(end);
		_pointerOutlineShape.getPoints().add(start);
		_pointerOutlineShape.getPoints().add(tip);
		_pointerOutlineShape.getPoints().add(end);
	}

	/**
	 * Lays the tooltip out again for its content as it is now.
	 */
	public void bind()
	{
		measureCore(new Size(Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY));
	}

	/**
	 * Drops the layout taken from the content.
	 */
	public void unbind()
	{
		_actualBoxWidth = 0;
		_actualBoxHeight = 0;
		arrange();
	}

	/**
	 * Shows the tooltip with the box's top-left corner at left, top.
	 */
	public void render(double left, double top)
	{
		_view.render(left - _actualBoxTopLeftPosition.getX(), top - _actualBoxTopLeftPosition.getY());
		// The drawing surface gets the size it draws the box and pointer at before it is asked to
		// draw: with no size it is never drawn.
		double stroke = _pointerTooltipStyle != null && !Double.isNaN(_pointerTooltipStyle.getStrokeThickness()) ? _pointerTooltipStyle.getStrokeThickness() : 1.0;
		_view.getContainer().setSize((int)Math.ceil(_actualBoxFullWidth + stroke * 2.0), (int)Math.ceil(_actualBoxFullHeight + stroke * 2.0));
	}

	public PointerTooltipVisualData exportVisualData()
	{
		return _view.exportVisualData();
	}

	/**
	 * Releases the windows the tooltip was shown in, if it was shown.
	 */
	public void destroy()
	{
		if (_view.getContainer() != null)
		{
			_view.getHoldingContainer().ensureHidden();
			_view.destroy();
		}
	}
}
