package com.lorvotor.controls;

/**
 * The band beside the plot area that holds an axis's labels. The viewer asks it how much room
 * its labels need, then gives it its bounds; each label is placed in the bounds at its label
 * position along the axis.
 */
abstract class AxisLabelPanelBase extends Panel
{
	private AxisImplementation _axis;
	private Rect _windowRect = Rect.getEmpty();
	private Rect _viewportRect = Rect.getEmpty();
	private List__1<Object> _labelDataContext;
	private List__1<LabelPosition> _labelPositions;
	private List__1<FrameworkElement> _textBlocks = new List__1<FrameworkElement>(new TypeInfo(FrameworkElement.class));
	private double _interval;
	private double _crossingValue;
	private double _extent;
	private double _arrangedExtent = -1;
	private Rect _bounds = Rect.getEmpty();
	private AxisLabelPanelBaseView _view;

	public AxisLabelPanelBase()
	{
		_view = createView();
		onViewCreated(_view);
	}

	public AxisLabelPanelBaseView createView()
	{
		return new AxisLabelPanelBaseView(this);
	}

	public void onViewCreated(AxisLabelPanelBaseView view)
	{
	}

	public AxisLabelPanelBaseView getView()
	{
		return _view;
	}

	public AxisImplementation setAxis(AxisImplementation value)
	{
		return _axis = value;
	}
	public AxisImplementation getAxis()
	{
		return _axis;
	}

	public Rect setWindowRect(Rect value)
	{
		Rect oldValue = _windowRect;
		_windowRect = value;
		if (!oldValue.equals(value))
		{
			windowRectChanged(oldValue, value);
		}
		return value;
	}
	public Rect getWindowRect()
	{
		return _windowRect;
	}

	public Rect setViewportRect(Rect value)
	{
		Rect oldValue = _viewportRect;
		_viewportRect = value;
		if (oldValue.getWidth() != value.getWidth() || oldValue.getHeight() != value.getHeight())
		{
			labelViewportSizeChanged(oldValue, value);
		}
		return value;
	}

	protected void windowRectChanged(Rect oldRect, Rect newRect)
	{
	}

	protected void labelViewportSizeChanged(Rect oldRect, Rect newRect)
	{
	}

	/**
	 * The plot area the labels run along.
	 */
	public Rect getLabelViewport()
	{
		return _viewportRect;
	}

	/**
	 * Where the labels are placed, as the label settings and this panel allow.
	 */
	public AxisLabelsLocation getActualLabelLocation()
	{
		return LabelPanelArranger.resolveLabelLocation(this);
	}

	/**
	 * The room a title over the labels takes; the axes show none.
	 */
	public double getTitleHeightBounds()
	{
		return 0;
	}

	/**
	 * Whether the panel's extent is known: fixed by the label settings, or the one it was last
	 * arranged with.
	 */
	public boolean getWidthAndHeightAreSet()
	{
		return _axis != null && (_axis.hasUserExtent() || !_bounds.getIsEmpty());
	}

	/**
	 * Asks for the labels to be placed again.
	 */
	public void makeDirty()
	{
		if (_axis != null && _axis.getSeriesViewer() != null)
		{
			_axis.getSeriesViewer().invalidatePanels();
		}
	}

	/**
	 * The size the labels take within the size offered.
	 */
	public Size measureLabels(Size availableSize)
	{
		return availableSize;
	}

	/**
	 * Places the labels in a panel of the size given; returns the size used.
	 */
	public Size arrangeLabels(Size panelSize)
	{
		createTicks();
		arrangeTicks(panelSize);
		arrangeTitle(panelSize);
		_view.placeLabels();
		return panelSize;
	}

	/**
	 * Tick marks and a title are not drawn by these panels, so there is nothing to create or
	 * place for them.
	 */
	public void createTicks()
	{
	}

	public void arrangeTicks(Size panelSize)
	{
	}

	public void arrangeTitle(Size panelSize)
	{
	}

	/**
	 * The rectangles the labels take, in label order.
	 */
	public List__1<Rect> createBoundsRectangles()
	{
		List__1<Rect> bounds = new List__1<Rect>(new TypeInfo(Rect.class));
		for (int i = 0; i < _textBlocks.getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_textBlocks.inner[i];
			bounds.add(new Rect(textBlock.getCanvasLeft(), textBlock.getCanvasTop(), _view.measureWidth(textBlock), _view.measureHeight(textBlock)));
		}
		return bounds;
	}

	public List__1<Rect> determineLabelBounds()
	{
		return createBoundsRectangles();
	}
	public Rect getViewportRect()
	{
		return _viewportRect;
	}

	public List__1<Object> setLabelDataContext(List__1<Object> value)
	{
		return _labelDataContext = value;
	}
	public List__1<Object> getLabelDataContext()
	{
		return _labelDataContext;
	}

	public List__1<LabelPosition> setLabelPositions(List__1<LabelPosition> value)
	{
		return _labelPositions = value;
	}
	public List__1<LabelPosition> getLabelPositions()
	{
		return _labelPositions;
	}

	/**
	 * The text blocks shown, in the order of the label positions.
	 */
	public List__1<FrameworkElement> getTextBlocks()
	{
		return _textBlocks;
	}

	public double setInterval(double value)
	{
		return _interval = value;
	}

	/**
	 * Where the crossing axis meets this one, in pixels from the plot area's left or top; inside
	 * labels are placed against it.
	 */
	public double setCrossingValue(double value)
	{
		return _crossingValue = value;
	}
	public double getCrossingValue()
	{
		return _crossingValue;
	}

	public double setExtent(double value)
	{
		return _extent = value;
	}
	public double getExtent()
	{
		return _extent;
	}

	public abstract AxisLabelsLocation getDefaultLabelsLocation();

	public abstract boolean validLocation(AxisLabelsLocation location);

	public boolean isHorizontalPanel()
	{
		return false;
	}

	/**
	 * Space between the labels and the plot area, and past the labels' far side.
	 */
	protected double getNearMargin()
	{
		return DeviceUtils.toPixelUnits(3);
	}

	protected double getFarMargin()
	{
		return DeviceUtils.toPixelUnits(3);
	}

	/**
	 * The room the labels need across the axis: the widest label of a vertical panel or the
	 * tallest of a horizontal one, with the margins; 0 when hidden or empty.
	 */
	public double getDesiredExtent(Rect totalRect)
	{
		if (_axis == null || (_axis.getLabelSettings() != null && _axis.getLabelSettings().getVisibility() != Visibility.VISIBLE))
		{
			return 0;
		}
		if (_axis.hasUserExtent())
		{
			return _axis.getLabelSettings().getExtent();
		}
		if (_textBlocks.getCount() == 0)
		{
			return 0;
		}
		double size = 0;
		for (int i = 0; i < _textBlocks.getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_textBlocks.inner[i];
			size = Math.max(size, isHorizontalPanel() ? _view.measureHeight(textBlock) : _view.measureWidth(textBlock));
		}
		return Math.ceil(size + getNearMargin() + getFarMargin());
	}

	/**
	 * Whether the labels now need another extent than the one the panel was last arranged with.
	 */
	public boolean extentChanged()
	{
		return getDesiredExtent(_bounds) != _arrangedExtent;
	}

	public void arrange(Rect bounds)
	{
		_bounds = bounds;
		_arrangedExtent = getDesiredExtent(bounds);
		_extent = _arrangedExtent;
	}

	public Rect getBounds()
	{
		return _bounds;
	}

	/**
	 * Puts the text block of a label at its position along the axis inside the bounds.
	 */
	public abstract void placeLabel(TextBlock textBlock, double position, double width, double height);
}
