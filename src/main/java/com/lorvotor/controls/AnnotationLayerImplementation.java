package com.lorvotor.controls;

/**
 * Base of the annotation layers: it follows the pointer over its chart's plot area, and the
 * layer types draw what they show at the pointer in their refresh.
 */
abstract class AnnotationLayerImplementation extends SeriesImplementation
{
	private Point _pointerPosition;
	private EventProxy _eventProxy;
	private ContactHandler _contactChanged;
	private ContactHandler _contactCompleted;

	@Override
	public boolean getIsAnnotationLayer()
	{
		return true;
	}

	/**
	 * A layer has no legend item of its own.
	 */
	@Override
	public boolean getIsUsableInLegend()
	{
		return false;
	}

	/**
	 * Where the pointer is over the chart, in pixels of the chart's container; null while there
	 * is none.
	 */
	public Point getPointerPosition()
	{
		return _pointerPosition;
	}

	/**
	 * The pointer position as a window position, or null while there is none.
	 */
	public Point getPointerWindowPosition()
	{
		SeriesViewerImplementation viewer = getSeriesViewer();
		if (_pointerPosition == null || viewer == null)
		{
			return null;
		}
		Rect window = viewer.getActualWindowRect();
		Rect viewport = viewer.getViewportRect();
		if (window.getIsEmpty() || viewport.getIsEmpty() || !viewport.containsPoint(_pointerPosition))
		{
			return null;
		}
		return new Point(window._left + window._width * (_pointerPosition.getX() - viewport._left) / viewport._width, window._top + window._height * (_pointerPosition.getY() - viewport._top) / viewport._height);
	}

	/**
	 * Moves the pointer, or with null takes it away, and draws the layer again.
	 */
	public void setPointerPosition(Point value)
	{
		_pointerPosition = value;
		renderSeries(false);
	}

	/**
	 * The series of the chart other than the layers.
	 */
	protected List__1<SeriesImplementation> getTargetableSeries()
	{
		List__1<SeriesImplementation> result = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
		if (getSeriesViewer() != null)
		{
			SeriesCollection series = getSeriesViewer().getSeries();
			for (int i = 0; i < series.getCount(); i++)
			{
				if (!series.inner[i].getIsAnnotationLayer())
				{
					result.add(series.inner[i]);
				}
			}
		}
		return result;
	}

	/**
	 * A layer has something to draw while its chart has a plot area, without items of its own.
	 */
	@Override
	public boolean validateSeries(Rect viewport, Rect windowRect, SeriesView view)
	{
		return getSeriesViewer() != null && !viewport.getIsEmpty() && !windowRect.getIsEmpty();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (SeriesViewerPropertyName.equals(propertyName))
		{
			unhookPointer();
			SeriesViewerImplementation viewer = (SeriesViewerImplementation)newValue;
			if (viewer == null)
			{
				_pointerPosition = null;
				((AnnotationLayerView)getView()).destroy();
			}
			else if (viewer.getView().getEventProxy() != null)
			{
				hookPointer(viewer.getView().getEventProxy());
			}
		}
	}

	private void hookPointer(EventProxy eventProxy)
	{
		_eventProxy = eventProxy;
		_contactChanged = new ContactHandler(this, "Lorvotor.Controls.Charts.AnnotationLayer.OnContactChanged")
		{
			public void invoke(Point p, boolean isPrimary)
			{
				setPointerPosition(p);
			}
		};
		_contactCompleted = new ContactHandler(this, "Lorvotor.Controls.Charts.AnnotationLayer.OnContactCompleted")
		{
			public void invoke(Point p, boolean isPrimary)
			{
				setPointerPosition(null);
			}
		};
		eventProxy.setOnContactStarted(FunctionDelegate.combine(eventProxy.getOnContactStarted(), _contactChanged));
		eventProxy.setOnContactMoved(FunctionDelegate.combine(eventProxy.getOnContactMoved(), _contactChanged));
		eventProxy.setOnContactCompleted(FunctionDelegate.combine(eventProxy.getOnContactCompleted(), _contactCompleted));
	}

	private void unhookPointer()
	{
		if (_eventProxy == null)
		{
			return;
		}
		_eventProxy.setOnContactStarted(FunctionDelegate.remove(_eventProxy.getOnContactStarted(), _contactChanged));
		_eventProxy.setOnContactMoved(FunctionDelegate.remove(_eventProxy.getOnContactMoved(), _contactChanged));
		_eventProxy.setOnContactCompleted(FunctionDelegate.remove(_eventProxy.getOnContactCompleted(), _contactCompleted));
		_eventProxy = null;
	}
}
