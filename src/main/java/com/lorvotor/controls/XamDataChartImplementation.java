/*
 * Keeps the XY chart's settings as dependency properties, each registered with a callback that
 * raises a property-changed notification under the same name. propertyUpdatedOverride turns these
 * notifications into grid-mode updates, panel layout passes or plain redraws. The axis collection
 * is watched: each axis that is added is attached by giving it the viewer, subscribing its
 * refresh, adding its view, computing its range and drawing it, and each removed or reset axis is
 * detached in reverse. A data source change reaches each category axis bound to that source before
 * the base class handles it. Palette lookups wrap by index, and exportVisualData gathers the
 * viewport, every axis and every series in collection order.
 */
package com.lorvotor.controls;

/**
 * The XY chart: a series viewer with axes. Series without brushes of their own take them from
 * the chart's palettes by their position in the series collection.
 */
class XamDataChartImplementation extends SeriesViewerImplementation
{
	/**
	 * Each constant is used twice, as the registered property name and as a switch label in
	 * propertyUpdatedOverride, so the two always agree and a new property needs both.
	 */
	public static final String LegendPropertyName = "Legend";
	public static final String IsSquarePropertyName = "IsSquare";
	public static final String HorizontalZoomablePropertyName = "HorizontalZoomable";
	public static final String VerticalZoomablePropertyName = "VerticalZoomable";
	public static final String GridModePropertyName = "GridMode";
	public static final String AlignsGridLinesToPixelsPropertyName = "AlignsGridLinesToPixels";
	public static final String BrushesPropertyName = "Brushes";
	public static final String MarkerBrushesPropertyName = "MarkerBrushes";
	public static final String OutlinesPropertyName = "Outlines";
	public static final String MarkerOutlinesPropertyName = "MarkerOutlines";
	public static final String DefaultAxisStrokePropertyName = "DefaultAxisStroke";
	public static final String DefaultAxisMajorStrokePropertyName = "DefaultAxisMajorStroke";
	public static final String DefaultAxisMinorStrokePropertyName = "DefaultAxisMinorStroke";
	public static final String PlotAreaMarginLeftPropertyName = "PlotAreaMarginLeft";
	public static final String PlotAreaMarginTopPropertyName = "PlotAreaMarginTop";
	public static final String PlotAreaMarginRightPropertyName = "PlotAreaMarginRight";
	public static final String PlotAreaMarginBottomPropertyName = "PlotAreaMarginBottom";

	/**
	 * Registers a property owned by this class. Its change callback forwards the captured name
	 * with the old and new values to raisePropertyChanged, so each property's callback reports
	 * only its own name.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, XamDataChartImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((XamDataChartImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * These run once when the class loads. The defaults are false for the flags, BEHIND_SERIES for
	 * the grid mode, 0.0 for the margins, and null for the legend, palettes and strokes, so
	 * palette lookups return null until brushes are set.
	 */
	public static DependencyProperty legendProperty = register(LegendPropertyName, LegendBaseImplementation.class, null);
	public static DependencyProperty isSquareProperty = register(IsSquarePropertyName, Boolean.class, false);
	public static DependencyProperty horizontalZoomableProperty = register(HorizontalZoomablePropertyName, Boolean.class, false);
	public static DependencyProperty verticalZoomableProperty = register(VerticalZoomablePropertyName, Boolean.class, false);
	public static DependencyProperty gridModeProperty = register(GridModePropertyName, GridMode.class, GridMode.BEHIND_SERIES);
	public static DependencyProperty alignsGridLinesToPixelsProperty = register(AlignsGridLinesToPixelsPropertyName, Boolean.class, false);
	public static DependencyProperty brushesProperty = register(BrushesPropertyName, BrushCollection.class, null);
	public static DependencyProperty markerBrushesProperty = register(MarkerBrushesPropertyName, BrushCollection.class, null);
	public static DependencyProperty outlinesProperty = register(OutlinesPropertyName, BrushCollection.class, null);
	public static DependencyProperty markerOutlinesProperty = register(MarkerOutlinesPropertyName, BrushCollection.class, null);
	public static DependencyProperty defaultAxisStrokeProperty = register(DefaultAxisStrokePropertyName, Brush.class, null);
	public static DependencyProperty defaultAxisMajorStrokeProperty = register(DefaultAxisMajorStrokePropertyName, Brush.class, null);
	public static DependencyProperty defaultAxisMinorStrokeProperty = register(DefaultAxisMinorStrokePropertyName, Brush.class, null);
	public static DependencyProperty plotAreaMarginLeftProperty = register(PlotAreaMarginLeftPropertyName, Double.class, 0.0);
	public static DependencyProperty plotAreaMarginTopProperty = register(PlotAreaMarginTopPropertyName, Double.class, 0.0);
	public static DependencyProperty plotAreaMarginRightProperty = register(PlotAreaMarginRightPropertyName, Double.class, 0.0);
	public static DependencyProperty plotAreaMarginBottomProperty = register(PlotAreaMarginBottomPropertyName, Double.class, 0.0);

	/**
	 * Created in the constructor and held for the chart's life; its two handlers keep the set of
	 * attached axes in step with its contents.
	 */
	private AxisCollection _axes;

	public XamDataChartImplementation()
	{
		_axes = new AxisCollection();
		_axes.setCollectionChanged(new NotifyCollectionChangedEventHandler(this, "Lorvotor.Controls.Charts.XamDataChart.Axes_CollectionChanged")
		{
			public void invoke(Object sender, NotifyCollectionChangedEventArgs e)
			{
				axesCollectionChanged(e);
			}
		});
		// On a reset, each axis the collection still holds is detached, and the panels are
		// invalidated once after the loop rather than once per axis.
		_axes.setCollectionResetting(new EventHandler__1<EventArgs>(this, "Lorvotor.Controls.Charts.XamDataChart.Axes_CollectionResetting")
		{
			public void invoke(Object sender, EventArgs e)
			{
				for (int i = 0; i < _axes.getCount(); i++)
				{
					detachAxis(_axes.inner[i]);
				}
				invalidatePanels();
			}
		});
		// getView() here returns the XamDataChartView made by createView, and that view is asked
		// to set its default brushes once the collection handlers are in place.
		setDefaultStyleKey(XamDataChartImplementation.class);
		getView().setDefaultBrushes();
	}

	@Override
	protected SeriesViewerView createView()
	{
		// Every view of this chart is a XamDataChartView, and the cast in getChartView relies on
		// that.
		return new XamDataChartView(this);
	}

	public XamDataChartView getChartView()
	{
		return (XamDataChartView)getView();
	}

	public AxisCollection getAxes()
	{
		return _axes;
	}

	@Override
	protected List__1<AxisImplementation> getLayoutAxes()
	{
		// Returns a new list filled from the collection, so adding to or removing from the result
		// leaves the chart's axes unchanged.
		List__1<AxisImplementation> axes = new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
		for (int i = 0; i < _axes.getCount(); i++)
		{
			axes.add(_axes.inner[i]);
		}
		return axes;
	}

	private void axesCollectionChanged(NotifyCollectionChangedEventArgs e)
	{
		// Old items are detached before new ones are attached, so an axis that is replaced by
		// itself ends up attached. Either list may be null, depending on the kind of change.
		if (e.getOldItems() != null)
		{
			IEnumerator oldItems = e.getOldItems().getEnumeratorObject();
			while (oldItems.moveNext())
			{
				detachAxis((AxisImplementation)oldItems.getCurrentObject());
			}
		}
		if (e.getNewItems() != null)
		{
			IEnumerator newItems = e.getNewItems().getEnumeratorObject();
			while (newItems.moveNext())
			{
				attachAxis((AxisImplementation)newItems.getCurrentObject());
			}
		}
		// Axis label panels take room beside the plot, so any change to the set of axes lays the
		// panels out again.
		invalidatePanels();
	}

	private void attachAxis(final AxisImplementation axis)
	{
		// The order matters. The axis learns its viewer first. Then its refresh is subscribed so
		// the content manager can call refresh(animate). Then its view is added, and only after
		// that are its range computed and its first render made without animation.
		axis.setSeriesViewer(this);
		ContentInfo info = getContentManager().subscribe(ChartContentType.AXIS, axis, new Action__1<Boolean>(axis, "Lorvotor.Controls.Charts.Axis.Refresh")
		{
			public void invoke(Boolean animate)
			{
				axis.refresh(animate);
			}
		});
		axis.setContentInfo(info);
		getView().attachAxisView(axis);
		axis.updateRange();
		axis.renderAxis(false);
	}

	private void detachAxis(AxisImplementation axis)
	{
		// Undoes attachAxis in reverse: the view is removed first, then the subscription, and the
		// viewer link is cleared last.
		getView().detachAxisView(axis);
		getContentManager().unsubscribe(ChartContentType.AXIS, axis);
		axis.setContentInfo(null);
		axis.setSeriesViewer(null);
	}

	/**
	 * Axes of the other orientation than the given axis: their label panels take the room beside
	 * the plot that the given axis's labels start after.
	 */
	public List__1<AxisImplementation> findMatchingAxes(AxisImplementation axis)
	{
		// Example: for a horizontal axis in a chart with two horizontal axes and one vertical
		// axis, the result holds only the vertical one. The given axis need not belong to the
		// collection.
		List__1<AxisImplementation> result = new List__1<AxisImplementation>(new TypeInfo(AxisImplementation.class));
		for (int i = 0; i < _axes.getCount(); i++)
		{
			AxisImplementation other = _axes.inner[i];
			if (other.getOrientation() != axis.getOrientation())
			{
				result.add(other);
			}
		}
		return result;
	}

	@Override
	public void notifyDataSourceChanged(Object source, NotifyCollectionChangedEventArgs e)
	{
		// Only category axes are told directly, and only those with a fast items source whose
		// items source is a CollectionWrapper wrapping the changed collection. These axes hear the
		// change before the base class handles the series.
		for (int i = 0; i < _axes.getCount(); i++)
		{
			CategoryAxisBaseImplementation axis = Caster.dynamicCast(_axes.inner[i], CategoryAxisBaseImplementation.class);
			if (axis != null && axis.getFastItemsSource() != null && axis.getItemsSource() instanceof CollectionWrapper && ((CollectionWrapper)axis.getItemsSource()).getInner() == source)
			{
				axis.getFastItemsSource().handleCollectionChanged(e);
			}
		}
		super.notifyDataSourceChanged(source, e);
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		// The base class handles its own properties first. A null name identifies no property, so
		// handling stops there.
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			// The grid mode decides where the view places the grid lines, so the view is updated
			// before the full refresh redraws.
			case GridModePropertyName:
				getChartView().updateGridMode(newValue);
				refreshAll();
				break;
			case IsSquarePropertyName:
			// The square shape and the margins move the plot area, so the panels are laid out
			// again before the redraw.
			case PlotAreaMarginLeftPropertyName:
			case PlotAreaMarginTopPropertyName:
			case PlotAreaMarginRightPropertyName:
			case PlotAreaMarginBottomPropertyName:
				invalidatePanels();
				refreshAll();
				break;
			case AlignsGridLinesToPixelsPropertyName:
			// Colours, strokes and pixel alignment only change how things are drawn, so a refresh
			// is enough.
			case DefaultAxisStrokePropertyName:
			case DefaultAxisMajorStrokePropertyName:
			case DefaultAxisMinorStrokePropertyName:
			case BrushesPropertyName:
			case MarkerBrushesPropertyName:
			case OutlinesPropertyName:
			case MarkerOutlinesPropertyName:
				refreshAll();
				break;
			// A new legend makes every series render again without animation. Property names not
			// listed here cause nothing.
			case LegendPropertyName:
				for (int i = 0; i < getSeries().getCount(); i++)
				{
					getSeries().inner[i].renderSeries(false);
				}
				break;
		}
	}

	/**
	 * A square chart keeps its plot area square, centred in the space the panels leave.
	 */
	@Override
	protected Rect adjustPlotArea(Rect plot)
	{
		// Example: a 400 by 300 plot at (10, 20) becomes a 300 by 300 square at (60, 20). The 100
		// spare width is split 50 on each side, and no height is spare.
		if (!getIsSquare() || plot._width == plot._height)
		{
			return plot;
		}
		double size = Math.min(plot._width, plot._height);
		return new Rect(plot._left + (plot._width - size) / 2.0, plot._top + (plot._height - size) / 2.0, size, size);
	}

	/**
	 * Each setter stores the value through setValue, which fires the registered callback, and
	 * returns the value it was given.
	 */
	public LegendBaseImplementation setLegend(LegendBaseImplementation value)
	{
		setValue(legendProperty, value);
		return value;
	}
	public LegendBaseImplementation getLegend()
	{
		return (LegendBaseImplementation)getValue(legendProperty);
	}

	public boolean setIsSquare(boolean value)
	{
		setValue(isSquareProperty, value);
		return value;
	}
	public boolean getIsSquare()
	{
		// Each getter reads the property's current or default value and casts it to the registered
		// type.
		return (Boolean)getValue(isSquareProperty);
	}

	/**
	 * The share of the chart's width the window shows: 0.5 shows half at twice the size. The
	 * window keeps its centre.
	 */
	public double setWindowScaleHorizontal(double value)
	{
		// Example: a window with left 0.25 and width 0.5 has its centre at 0.5. Setting 0.25 gives
		// left 0.375 and width 0.25, with the top and height kept.
		Rect window = getWindowRect();
		double center = window._left + window._width / 2.0;
		setWindowRect(new Rect(center - value / 2.0, window._top, value, window._height));
		return value;
	}
	public double getWindowScaleHorizontal()
	{
		// Reads the requested window's width; getActualWindowScaleHorizontal reads the window
		// actually in effect.
		return getWindowRect()._width;
	}

	public double setWindowScaleVertical(double value)
	{
		Rect window = getWindowRect();
		// Works like the horizontal case on the other axis: the centre is the top plus half the
		// height, and the left and width are kept.
		double center = window._top + window._height / 2.0;
		setWindowRect(new Rect(window._left, center - value / 2.0, window._width, value));
		return value;
	}
	public double getWindowScaleVertical()
	{
		return getWindowRect()._height;
	}

	public double getActualWindowScaleHorizontal()
	{
		return getActualWindowRect()._width;
	}

	public double getActualWindowScaleVertical()
	{
		return getActualWindowRect()._height;
	}

	public boolean setHorizontalZoomable(boolean value)
	{
		setValue(horizontalZoomableProperty, value);
		return value;
	}
	public boolean getHorizontalZoomable()
	{
		return (Boolean)getValue(horizontalZoomableProperty);
	}

	public boolean setVerticalZoomable(boolean value)
	{
		setValue(verticalZoomableProperty, value);
		return value;
	}
	public boolean getVerticalZoomable()
	{
		return (Boolean)getValue(verticalZoomableProperty);
	}

	public boolean isZoomingHorizontallyEnabled()
	{
		return getHorizontalZoomable();
	}

	public boolean isZoomingVerticallyEnabled()
	{
		return getVerticalZoomable();
	}

	public GridMode setGridMode(GridMode value)
	{
		setValue(gridModeProperty, value);
		return value;
	}
	public GridMode getGridMode()
	{
		return (GridMode)getValue(gridModeProperty);
	}

	public boolean setAlignsGridLinesToPixels(boolean value)
	{
		setValue(alignsGridLinesToPixelsProperty, value);
		return value;
	}
	public boolean getAlignsGridLinesToPixels()
	{
		return (Boolean)getValue(alignsGridLinesToPixelsProperty);
	}

	public BrushCollection setBrushes(BrushCollection value)
	{
		setValue(brushesProperty, value);
		return value;
	}
	public BrushCollection getBrushes()
	{
		return (BrushCollection)getValue(brushesProperty);
	}

	public BrushCollection setMarkerBrushes(BrushCollection value)
	{
		setValue(markerBrushesProperty, value);
		return value;
	}
	public BrushCollection getMarkerBrushes()
	{
		return (BrushCollection)getValue(markerBrushesProperty);
	}

	public BrushCollection setOutlines(BrushCollection value)
	{
		setValue(outlinesProperty, value);
		return value;
	}
	public BrushCollection getOutlines()
	{
		return (BrushCollection)getValue(outlinesProperty);
	}

	public BrushCollection setMarkerOutlines(BrushCollection value)
	{
		setValue(markerOutlinesProperty, value);
		return value;
	}
	public BrushCollection getMarkerOutlines()
	{
		return (BrushCollection)getValue(markerOutlinesProperty);
	}

	public Brush setDefaultAxisStroke(Brush value)
	{
		setValue(defaultAxisStrokeProperty, value);
		return value;
	}
	public Brush getDefaultAxisStroke()
	{
		return (Brush)getValue(defaultAxisStrokeProperty);
	}

	public Brush setDefaultAxisMajorStroke(Brush value)
	{
		setValue(defaultAxisMajorStrokeProperty, value);
		return value;
	}
	public Brush getDefaultAxisMajorStroke()
	{
		return (Brush)getValue(defaultAxisMajorStrokeProperty);
	}

	public Brush setDefaultAxisMinorStroke(Brush value)
	{
		setValue(defaultAxisMinorStrokeProperty, value);
		return value;
	}
	public Brush getDefaultAxisMinorStroke()
	{
		return (Brush)getValue(defaultAxisMinorStrokeProperty);
	}

	public double setPlotAreaMarginLeft(double value)
	{
		setValue(plotAreaMarginLeftProperty, value);
		return value;
	}
	public double getPlotAreaMarginLeft()
	{
		return (Double)getValue(plotAreaMarginLeftProperty);
	}

	public double setPlotAreaMarginTop(double value)
	{
		setValue(plotAreaMarginTopProperty, value);
		return value;
	}
	public double getPlotAreaMarginTop()
	{
		return (Double)getValue(plotAreaMarginTopProperty);
	}

	public double setPlotAreaMarginRight(double value)
	{
		setValue(plotAreaMarginRightProperty, value);
		return value;
	}
	public double getPlotAreaMarginRight()
	{
		return (Double)getValue(plotAreaMarginRightProperty);
	}

	public double setPlotAreaMarginBottom(double value)
	{
		setValue(plotAreaMarginBottomProperty, value);
		return value;
	}
	public double getPlotAreaMarginBottom()
	{
		return (Double)getValue(plotAreaMarginBottomProperty);
	}

	private static Brush byIndex(BrushCollection brushes, int index)
	{
		// A null or empty palette, or a negative index, gives null. Otherwise the index wraps, so
		// with 3 brushes index 7 takes brush 1.
		if (brushes == null || brushes.getCount() == 0 || index < 0)
		{
			return null;
		}
		return brushes.getItem(index % brushes.getCount());
	}

	/**
	 * The palette brush for the series or marker at an index; the palette repeats.
	 */
	public Brush getBrushByIndex(int index)
	{
		return byIndex(getBrushes(), index);
	}

	/**
	 * Outlines, marker brushes and marker outlines wrap the same way, each over its own palette.
	 */
	public Brush getOutlineByIndex(int index)
	{
		return byIndex(getOutlines(), index);
	}

	public Brush getMarkerBrushByIndex(int index)
	{
		return byIndex(getMarkerBrushes(), index);
	}

	public Brush getMarkerOutlineByIndex(int index)
	{
		return byIndex(getMarkerOutlines(), index);
	}

	/**
	 * The chart's drawing as visual data: its axes and series as last drawn.
	 */
	public ChartVisualData exportVisualData()
	{
		// The name and viewport are set first. Then the axes, followed by the series, are appended
		// in collection order, each exporting its own data.
		ChartVisualData data = new ChartVisualData();
		data.setName(getName());
		data.setViewport(getViewportRect());
		for (int i = 0; i < _axes.getCount(); i++)
		{
			data.getAxes().add(_axes.inner[i].exportVisualData());
		}
		for (int i = 0; i < getSeries().getCount(); i++)
		{
			data.getSeries().add(getSeries().inner[i].exportVisualData());
		}
		return data;
	}

	public String exportSerializedVisualData()
	{
		// Builds a new snapshot on each call and serializes it.
		return exportVisualData().serialize();
	}
}
