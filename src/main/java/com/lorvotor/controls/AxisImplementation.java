/*
 * Holds the state every axis shares and turns its changes into render requests. Each dependency
 * property change goes through raisePropertyChanged, whose propertyUpdatedOverride switch decides
 * whether the axis, its registered series or the viewer's panels must redraw. renderAxis and
 * updateRange hand work to the viewer's content manager, which later calls refresh or
 * updateRangeOverride. refresh runs renderAxisOverride, where subclasses fill the view's lines and
 * the label lists, and renderLabels turns the label objects into pooled text blocks for the label
 * panel.
 */
package com.lorvotor.controls;

import java.math.BigDecimal;

/**
 * Base of every axis: its place in the viewer (viewport, content info, crossing axis), the
 * geometry and label lists its view draws, and the range and render requests. Renders are
 * batched through the viewer's ChartContentManager; a render request only marks the axis dirty.
 */
abstract class AxisImplementation extends Control
{
	/**
	 * These names are both the names carried by change events and the case labels of
	 * propertyUpdatedOverride, which is why they must stay compile-time constants.
	 */
	public static final String CrossingAxisPropertyName = "CrossingAxis";
	public static final String CrossingValuePropertyName = "CrossingValue";
	public static final String IsInvertedPropertyName = "IsInverted";
	public static final String LabelSettingsPropertyName = "LabelSettings";
	public static final String StrokePropertyName = "Stroke";
	public static final String StrokeThicknessPropertyName = "StrokeThickness";
	public static final String MajorStrokePropertyName = "MajorStroke";
	public static final String MajorStrokeThicknessPropertyName = "MajorStrokeThickness";
	public static final String MinorStrokePropertyName = "MinorStroke";
	public static final String MinorStrokeThicknessPropertyName = "MinorStrokeThickness";
	public static final String StripPropertyName = "Strip";
	public static final String UseSmartAxisPropertyName = "UseSmartAxis";

	/**
	 * Every property registered here has a callback that forwards the name and the old and new
	 * values to raisePropertyChanged on the changed axis, so each change ends up in
	 * propertyUpdatedOverride.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, AxisImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((AxisImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	public static DependencyProperty crossingAxisProperty = register(CrossingAxisPropertyName, AxisImplementation.class, null);
	public static DependencyProperty crossingValueProperty = register(CrossingValuePropertyName, Object.class, null);
	public static DependencyProperty isInvertedProperty = register(IsInvertedPropertyName, Boolean.class, false);
	public static DependencyProperty labelSettingsProperty = register(LabelSettingsPropertyName, AxisLabelSettings.class, null);
	/**
	 * The null brush defaults let getActualStroke and the other getActual methods fall back to the
	 * chart's default brushes.
	 */
	public static DependencyProperty strokeProperty = register(StrokePropertyName, Brush.class, null);
	public static DependencyProperty strokeThicknessProperty = register(StrokeThicknessPropertyName, Double.class, 1.0);
	public static DependencyProperty majorStrokeProperty = register(MajorStrokePropertyName, Brush.class, null);
	public static DependencyProperty majorStrokeThicknessProperty = register(MajorStrokeThicknessPropertyName, Double.class, 1.0);
	public static DependencyProperty minorStrokeProperty = register(MinorStrokePropertyName, Brush.class, null);
	public static DependencyProperty minorStrokeThicknessProperty = register(MinorStrokeThicknessPropertyName, Double.class, 1.0);
	public static DependencyProperty stripProperty = register(StripPropertyName, Brush.class, null);
	public static DependencyProperty useSmartAxisProperty = register(UseSmartAxisPropertyName, Boolean.class, false);

	private AxisView _view;
	private SeriesViewerImplementation _seriesViewer;
	private ContentInfo _contentInfo;
	private Rect _viewportRect = Rect.getEmpty();
	/**
	 * While not empty, this replaces _viewportRect in getViewportRect.
	 */
	private Rect _viewportOverride = Rect.getEmpty();
	private AxisLabelPanelBase _labelPanel;
	private Pool__1<FrameworkElement> _textBlocks;
	private List__1<Object> _labelDataContext = new List__1<Object>(new TypeInfo(Object.class));
	private List__1<LabelPosition> _labelPositions = new List__1<LabelPosition>(new TypeInfo(LabelPosition.class));
	/**
	 * The series plotted against this axis, held without duplicates; they are redrawn when the
	 * inversion or the range changes.
	 */
	private List__1<SeriesImplementation> _registeredSeries = new List__1<SeriesImplementation>(new TypeInfo(SeriesImplementation.class));
	private DoubleList _majorLinePositions;
	/**
	 * Refreshed from IsInverted on each render and on each change of it, so scalers read a plain
	 * field.
	 */
	private boolean _isInvertedCached;
	/**
	 * When set, the next renderLabels re-lays out the viewer's panels even if the label extent
	 * looks unchanged.
	 */
	private boolean _mustInvalidateLabels;
	private Object _externalObject;
	private AxisFormatLabelEventHandler _formatLabel;
	private AxisRangeChangedEventHandler _rangeChanged;
	private PropertyChangedEventHandler _propertyChanged;
	private PropertyUpdatedEventHandler _propertyUpdated;

	public AxisImplementation()
	{
		// renderLabels sizes this pool with setCount. Blocks the pool activates are made visible,
		// blocks it deactivates are collapsed, and its destroy hook does nothing.
		_textBlocks = new Pool__1<FrameworkElement>(new TypeInfo(FrameworkElement.class));
		_textBlocks.setCreate(new Func__1<FrameworkElement>(this, "Lorvotor.Controls.Charts.Axis.TextBlockCreate")
		{
			public FrameworkElement invoke()
			{
				return new TextBlock();
			}
		});
		_textBlocks.setActivate(new Action__1<FrameworkElement>(this, "Lorvotor.Controls.Charts.Axis.TextBlockActivate")
		{
			public void invoke(FrameworkElement textBlock)
			{
				textBlock.setVisibility(Visibility.VISIBLE);
			}
		});
		_textBlocks.setDisactivate(new Action__1<FrameworkElement>(this, "Lorvotor.Controls.Charts.Axis.TextBlockDisactivate")
		{
			public void invoke(FrameworkElement textBlock)
			{
				textBlock.setVisibility(Visibility.COLLAPSED);
			}
		});
		_textBlocks.setDestroy(new Action__1<FrameworkElement>(this, "Lorvotor.Controls.Charts.Axis.TextBlockDestroy")
		{
			public void invoke(FrameworkElement textBlock)
			{
			}
		});
		// createView and createLabelPanel run inside the base constructor, before any subclass
		// field initializers, so a subclass's versions must not rely on its own fields.
		_view = createView();
		onViewCreated(_view);
		_labelPanel = createLabelPanel();
		// createLabelPanel may return null, in which case the axis has no label panel, and
		// renderLabels and exportVisualData skip the panel work.
		if (_labelPanel != null)
		{
			_labelPanel.setAxis(this);
		}
	}

	public abstract AxisView createView();

	public void onViewCreated(AxisView view)
	{
	}

	public AxisView getView()
	{
		return _view;
	}

	public abstract AxisLabelPanelBase createLabelPanel();

	public AxisLabelPanelBase getLabelPanel()
	{
		return _labelPanel;
	}

	public abstract AxisOrientation getOrientation();

	public abstract double getScaledValue(double unscaledValue, ScalerParamsImplementation scalerParams);

	public abstract double getUnscaledValue(double scaledValue, ScalerParamsImplementation scalerParams);

	public Object setExternalObject(Object value)
	{
		return _externalObject = value;
	}

	public SeriesViewerImplementation setSeriesViewer(SeriesViewerImplementation value)
	{
		SeriesViewerImplementation oldValue = _seriesViewer;
		_seriesViewer = value;
		// The check compares references, so setting the same viewer again raises nothing.
		if (oldValue != value)
		{
			raisePropertyChanged("SeriesViewer", oldValue, value);
		}
		return value;
	}
	public SeriesViewerImplementation getSeriesViewer()
	{
		return _seriesViewer;
	}

	/**
	 * Null when there is no viewer or when dynamicCast yields none; the chart default brushes,
	 * plot-area margins and pixel snapping below then do not apply.
	 */
	public XamDataChartImplementation getChart()
	{
		return Caster.dynamicCast(_seriesViewer, XamDataChartImplementation.class);
	}

	/**
	 * renderAxis and updateRange queue work with the content manager only when both this and a
	 * viewer are set.
	 */
	public ContentInfo setContentInfo(ContentInfo value)
	{
		return _contentInfo = value;
	}
	public ContentInfo getContentInfo()
	{
		return _contentInfo;
	}

	public AxisImplementation getCrossingAxis()
	{
		return (AxisImplementation)getValue(crossingAxisProperty);
	}

	public Object getCrossingValue()
	{
		return getValue(crossingValueProperty);
	}

	public boolean getIsInverted()
	{
		return (Boolean)getValue(isInvertedProperty);
	}

	/**
	 * The inversion the scalers use for the current render, kept in step with IsInverted.
	 */
	public boolean getIsInvertedCached()
	{
		return _isInvertedCached;
	}

	public AxisLabelSettings getLabelSettings()
	{
		return (AxisLabelSettings)getValue(labelSettingsProperty);
	}

	public Brush getStroke()
	{
		return (Brush)getValue(strokeProperty);
	}

	public double getStrokeThickness()
	{
		return (Double)getValue(strokeThicknessProperty);
	}

	public Brush getMajorStroke()
	{
		return (Brush)getValue(majorStrokeProperty);
	}

	public double getMajorStrokeThickness()
	{
		return (Double)getValue(majorStrokeThicknessProperty);
	}

	public Brush getMinorStroke()
	{
		return (Brush)getValue(minorStrokeProperty);
	}

	public double getMinorStrokeThickness()
	{
		return (Double)getValue(minorStrokeThicknessProperty);
	}

	public Brush getStrip()
	{
		return (Brush)getValue(stripProperty);
	}

	public boolean setUseSmartAxis(boolean value)
	{
		setValue(useSmartAxisProperty, value);
		return value;
	}
	public boolean getUseSmartAxis()
	{
		return (Boolean)getValue(useSmartAxisProperty);
	}

	/**
	 * The brushes actually drawn: the axis's own, else the chart's defaults.
	 */
	public Brush getActualStroke()
	{
		// For example, with Stroke unset and a chart present, the chart's default axis stroke is
		// drawn; with no chart, the result stays null.
		if (getStroke() == null && getChart() != null)
		{
			return getChart().getDefaultAxisStroke();
		}
		return getStroke();
	}

	public Brush getActualMajorStroke()
	{
		if (getMajorStroke() == null && getChart() != null)
		{
			return getChart().getDefaultAxisMajorStroke();
		}
		return getMajorStroke();
	}

	public Brush getActualMinorStroke()
	{
		if (getMinorStroke() == null && getChart() != null)
		{
			return getChart().getDefaultAxisMinorStroke();
		}
		return getMinorStroke();
	}

	public boolean getShouldRenderMinorLines()
	{
		// Minor lines need both a brush, either the axis's own or the chart's, and a positive
		// thickness; a thickness of 0 hides them even when there is a brush.
		return getActualMinorStroke() != null && getMinorStrokeThickness() > 0;
	}

	public AxisFormatLabelEventHandler setFormatLabel(AxisFormatLabelEventHandler value)
	{
		return _formatLabel = value;
	}
	public AxisFormatLabelEventHandler getFormatLabel()
	{
		return _formatLabel;
	}

	public AxisRangeChangedEventHandler setRangeChanged(AxisRangeChangedEventHandler value)
	{
		return _rangeChanged = value;
	}
	public AxisRangeChangedEventHandler getRangeChanged()
	{
		return _rangeChanged;
	}

	public PropertyChangedEventHandler getPropertyChanged()
	{
		return _propertyChanged;
	}

	public PropertyUpdatedEventHandler getPropertyUpdated()
	{
		return _propertyUpdated;
	}

	/**
	 * PropertyChanged carries the name, PropertyUpdated the old and new values; then the axis
	 * itself reacts in propertyUpdatedOverride.
	 */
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
		// A switch on a null String throws NullPointerException, so a change with no name returns
		// here first.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case IsInvertedPropertyName:
				// The cache is updated before the redraws, so both the queued axis render and the
				// series renders use the new direction.
				_isInvertedCached = getIsInverted();
				renderAxis(false);
				// Series also depend on the axis direction for their pixel positions, so they are
				// redrawn along with the axis.
				renderRegisteredSeries();
				break;
			case CrossingAxisPropertyName:
			case CrossingValuePropertyName:
				renderAxis(false);
				break;
			case LabelSettingsPropertyName:
				// The old settings object drops this axis before the new one registers it, so the
				// axis is never registered with both.
				if (oldValue != null)
				{
					((AxisLabelSettings)oldValue).unregisterAxis(this);
				}
				if (newValue != null)
				{
					((AxisLabelSettings)newValue).registerAxis(this);
				}
				// New settings can change the size of the labels, so the labels are re-measured
				// and the panels re-laid out.
				setMustInvalidateLabels(true);
				if (getSeriesViewer() != null)
				{
					getSeriesViewer().invalidatePanels();
				}
				renderAxis(false);
				break;
			case StrokePropertyName:
			case StrokeThicknessPropertyName:
			case MajorStrokePropertyName:
			case MajorStrokeThicknessPropertyName:
			case MinorStrokePropertyName:
			case MinorStrokeThicknessPropertyName:
			case StripPropertyName:
				renderAxis(false);
				break;
			case UseSmartAxisPropertyName:
				// Switching smart labelling replaces the label panel with whatever
				// createLabelPanel now returns, and the viewer re-lays out its panels around the
				// new one.
				_labelPanel = createLabelPanel();
				_labelPanel.setAxis(this);
				if (getSeriesViewer() != null)
				{
					getSeriesViewer().invalidatePanels();
				}
				renderAxis(false);
				break;
		}
	}

	public Rect setViewportRect(Rect value)
	{
		Rect oldValue = _viewportRect;
		_viewportRect = value;
		// Only a rect that differs by equals fires viewportChangedOverride and a render.
		if (!oldValue.equals(value))
		{
			viewportChangedOverride(oldValue, value);
			renderAxis(false);
		}
		return value;
	}

	/**
	 * The plot area in pixels, or the override while one is set.
	 */
	public Rect getViewportRect()
	{
		if (!_viewportOverride.getIsEmpty())
		{
			return _viewportOverride;
		}
		return _viewportRect;
	}

	protected void viewportChangedOverride(Rect oldViewport, Rect newViewport)
	{
	}

	/**
	 * Setting the override requests no render; the caller has to ask for one if the new viewport
	 * should show.
	 */
	public Rect setViewportOverride(Rect value)
	{
		return _viewportOverride = value;
	}

	/**
	 * Renders against the viewport the viewer would now give the axis, until the override is
	 * cleared with an empty rect.
	 */
	public void overrideViewport()
	{
		if (getSeriesViewer() != null)
		{
			setViewportOverride(getSeriesViewer().getViewportRect());
		}
	}

	/**
	 * The part of the viewport content is drawn in: the viewport less the chart's plot area
	 * margins, or empty when there are none.
	 */
	public Rect getCurrentEffectiveViewport()
	{
		return getEffectiveViewport(getViewportRect());
	}

	public Rect getEffectiveViewportForUnitViewport()
	{
		Rect viewport = getViewportRect();
		Rect effective = getEffectiveViewport(viewport);
		if (effective.getIsEmpty() || viewport.getIsEmpty())
		{
			return Rect.getEmpty();
		}
		// The effective area as fractions of the viewport: a viewport of 0,0,200,100 with margins
		// of 20 left and right and 10 top and bottom gives 0.1, 0.1, 0.8, 0.8.
		return new Rect((effective._left - viewport._left) / viewport._width, (effective._top - viewport._top) / viewport._height, effective._width / viewport._width, effective._height / viewport._height);
	}

	private Rect getEffectiveViewport(Rect viewport)
	{
		XamDataChartImplementation chart = getChart();
		if (chart == null || viewport.getIsEmpty())
		{
			return Rect.getEmpty();
		}
		double left = chart.getPlotAreaMarginLeft();
		double top = chart.getPlotAreaMarginTop();
		double right = chart.getPlotAreaMarginRight();
		double bottom = chart.getPlotAreaMarginBottom();
		// All-zero margins give empty rather than the viewport itself, which
		// getInitialSafeViewport reads as having no effective viewport.
		if (left == 0 && top == 0 && right == 0 && bottom == 0)
		{
			return Rect.getEmpty();
		}
		// Width and height are clamped at zero, so margins larger than the viewport give a rect of
		// zero size instead of a negative one.
		return new Rect(viewport._left + left, viewport._top + top, Math.max(0, viewport._width - left - right), Math.max(0, viewport._height - top - bottom));
	}

	/**
	 * The viewport content is visible in.
	 */
	public Rect getContentViewport()
	{
		return getViewportRect();
	}

	/**
	 * The effective viewport when there is one, else the viewport itself.
	 */
	public Rect getInitialSafeViewport(Rect viewport, Rect effectiveViewport)
	{
		if (effectiveViewport == null || effectiveViewport.getIsEmpty())
		{
			return viewport;
		}
		return effectiveViewport;
	}

	public DoubleList setMajorLinePositions(DoubleList value)
	{
		return _majorLinePositions = value;
	}
	public DoubleList getMajorLinePositions()
	{
		return _majorLinePositions;
	}

	public List__1<Object> getLabelDataContext()
	{
		return _labelDataContext;
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return _labelPositions;
	}

	public Pool__1<FrameworkElement> getTextBlocks()
	{
		return _textBlocks;
	}

	public boolean setMustInvalidateLabels(boolean value)
	{
		return _mustInvalidateLabels = value;
	}
	public boolean getMustInvalidateLabels()
	{
		return _mustInvalidateLabels;
	}

	public boolean hasUserExtent()
	{
		return getLabelSettings() != null && getLabelSettings().hasUserExtent();
	}

	public SyncSettings getSyncSettings()
	{
		return getSeriesViewer() == null ? null : getSeriesViewer().getSyncSettings();
	}

	/**
	 * Whether this axis counts the MODE2 series of the other viewers it is synchronized with.
	 */
	public boolean shouldShareMode(SeriesViewerImplementation viewer)
	{
		return false;
	}

	public boolean getIsVertical()
	{
		return getOrientation() == AxisOrientation.VERTICAL;
	}

	public boolean getIsCategory()
	{
		return false;
	}

	public boolean getIsSorting()
	{
		return false;
	}

	public boolean getIsDateTime()
	{
		return false;
	}

	public void registerSeries(SeriesImplementation series)
	{
		// Duplicates are ignored, so a series is rendered once per request and is removed by a
		// single deregisterSeries.
		if (!_registeredSeries.contains(series))
		{
			_registeredSeries.add(series);
		}
	}

	public void deregisterSeries(SeriesImplementation series)
	{
		_registeredSeries.remove(series);
	}

	public List__1<SeriesImplementation> getRegisteredSeries()
	{
		return _registeredSeries;
	}

	private void renderRegisteredSeries()
	{
		for (int i = 0; i < _registeredSeries.getCount(); i++)
		{
			_registeredSeries.inner[i].renderSeries(false);
		}
	}

	public void renderAxis()
	{
		renderAxis(false);
	}

	/**
	 * Asks the viewer for a refresh of this axis; it is drawn in the next refresh pass.
	 */
	public void renderAxis(boolean animate)
	{
		// With no viewer or no content info, the request is dropped rather than deferred.
		if (getSeriesViewer() != null && getContentInfo() != null)
		{
			getSeriesViewer().getContentManager().refresh(ChartContentType.AXIS, this, getContentInfo(), animate);
		}
	}

	/**
	 * Run by the viewer's refresh pass: fills the geometry and labels, then marks the view for
	 * drawing.
	 */
	public void refresh(boolean animate)
	{
		// The cache is set both here and in the base renderAxisOverride, so an override that skips
		// the base call still renders with the current inversion.
		_isInvertedCached = getIsInverted();
		renderAxisOverride(animate);
		// The view is marked dirty only after the override has filled the geometry, so the draw
		// sees complete data.
		getView().makeDirty();
	}

	protected void renderAxisOverride(boolean animate)
	{
		_isInvertedCached = getIsInverted();
	}

	public boolean updateRange()
	{
		return updateRange(false);
	}

	/**
	 * Without immediate the update is left to the viewer's next refresh pass, and false is
	 * returned. Otherwise the range is updated now; true when it changed.
	 */
	public boolean updateRange(boolean immediate)
	{
		// For example, updateRange() with a viewer and content info returns false even when the
		// range will change. updateRange(true), or any call without a viewer or content info,
		// computes at once.
		if (!immediate && getSeriesViewer() != null && getContentInfo() != null)
		{
			getSeriesViewer().getContentManager().rangeDirty(this, getContentInfo());
			return false;
		}
		return updateRangeOverride();
	}

	public boolean updateRangeOverride()
	{
		// The base axis has no range to compute and reports no change.
		return false;
	}

	/**
	 * Tells the listeners, then redraws the axis and every series plotted against it.
	 */
	public void raiseRangeChanged(AxisRangeChangedEventArgs args)
	{
		if (getRangeChanged() != null)
		{
			// The axis's own handler runs first, then the viewer-level event, and only then the
			// redraws.
			getRangeChanged().invoke(this, args);
		}
		if (getSeriesViewer() != null)
		{
			getSeriesViewer().raiseAxisRangeChanged(this, args);
		}
		renderAxis(false);
		renderRegisteredSeries();
	}

	public void updateLineVisibility()
	{
		getView().updateLineVisibility();
	}

	public void clearMarks(GeometryCollection geometry)
	{
		geometry.clear();
	}

	/**
	 * With aligned grid lines an odd-width line is moved onto the pixel centre, so it covers
	 * whole pixels.
	 */
	private double snap(double value, PathRenderingInfo info)
	{
		XamDataChartImplementation chart = getChart();
		if (chart == null || !chart.getAlignsGridLinesToPixels() || info == null)
		{
			return value;
		}
		// The thickness is rounded first. For example, with 1.0 or 3.0 (odd) a y of 10.7 goes to
		// 10.5, and with 2.0 (even) it goes to 11, on the pixel boundary.
		double thickness = Math.round(info.getStrokeThickness());
		if (thickness % 2 == 1)
		{
			return Math.floor(value) + 0.5;
		}
		return Math.round(value);
	}

	public void horizontalLine(GeometryCollection geometry, double y, Rect viewport, PathRenderingInfo info)
	{
		y = snap(y, info);
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(viewport._left, y));
		line.setEndPoint(new Point(viewport._right, y));
		geometry.add(line);
	}

	public void verticalLine(GeometryCollection geometry, double x, Rect viewport, PathRenderingInfo info)
	{
		x = snap(x, info);
		LineGeometry line = new LineGeometry();
		line.setStartPoint(new Point(x, viewport._top));
		line.setEndPoint(new Point(x, viewport._bottom));
		geometry.add(line);
	}

	public void horizontalStrip(GeometryCollection geometry, double start, double end, Rect viewport)
	{
		RectangleGeometry strip = new RectangleGeometry();
		// min and abs let start and end come in either order; 80 and 20 give a strip from 20 with
		// a height of 60.
		strip.setRect(new Rect(viewport._left, Math.min(start, end), viewport._width, Math.abs(end - start)));
		geometry.add(strip);
	}

	public void verticalStrip(GeometryCollection geometry, double start, double end, Rect viewport)
	{
		RectangleGeometry strip = new RectangleGeometry();
		strip.setRect(new Rect(Math.min(start, end), viewport._top, Math.abs(end - start), viewport._height));
		geometry.add(strip);
	}

	/**
	 * The text shown for a label object: what the FormatLabel handler makes of it, else the
	 * object's own text, numbers without a trailing ".0".
	 */
	public String getLabelText(Object item)
	{
		if (getFormatLabel() != null)
		{
			// A handler takes over completely, null items included.
			return getFormatLabel().invoke(this, item);
		}
		if (item == null)
		{
			return "";
		}
		if (item instanceof Double)
		{
			double value = (Double)item;
			// BigDecimal cannot hold NaN or the infinities, so they are written by Double.toString
			// before the conversion below.
			if (Double.isNaN(value) || Double.isInfinite(value))
			{
				return Double.toString(value);
			}
			// BigDecimal.valueOf starts from the double's shortest decimal text, so 2.0 gives "2",
			// 100.0 gives "100", 0.1 stays "0.1", and 1e20 is written out in full as
			// "100000000000000000000".
			return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
		}
		return item.toString();
	}

	/**
	 * Gives the text blocks the texts of the current label objects. A change in the space the
	 * labels need re-lays out the viewer's panels.
	 */
	public void renderLabels()
	{
		List__1<Object> labels = getLabelDataContext();
		// Null label settings count as visible; hidden settings set the pool's count to 0, so
		// every text block is deactivated.
		if (getLabelSettings() != null && getLabelSettings().getVisibility() != Visibility.VISIBLE)
		{
			getTextBlocks().setCount(0);
		}
		else
		{
			// The pool count matches the label objects one to one, with text block i showing label
			// i.
			getTextBlocks().setCount(labels.getCount());
			for (int i = 0; i < labels.getCount(); i++)
			{
				TextBlock textBlock = (TextBlock)getTextBlocks().getItem(i);
				textBlock.setText(getLabelText(labels.inner[i]));
			}
		}
		if (_labelPanel != null)
		{
			// The panel's list is rebuilt on every call, so it holds exactly the active blocks in
			// label order.
			_labelPanel.getTextBlocks().clear();
			for (int i = 0; i < getTextBlocks().getCount(); i++)
			{
				_labelPanel.getTextBlocks().add(getTextBlocks().getItem(i));
			}
			// The flag is cleared only when there is a viewer to re-lay out, so without one it
			// stays set for a later call.
			if (getSeriesViewer() != null && (getMustInvalidateLabels() || _labelPanel.extentChanged()))
			{
				setMustInvalidateLabels(false);
				getSeriesViewer().invalidatePanels();
			}
		}
	}

	private double _smartAxisExtent = Double.NaN;
	private double _actualSmartAxisExtent = 0;
	private double _smartAxisMinimumExtent = Double.NaN;
	private double _smartAxisMaximumExtent = Double.NaN;
	private AxisExtentType _smartAxisExtentType = AxisExtentType.PIXEL;
	private double _smartAxisAngle = Double.NaN;
	private double _actualSmartAxisAngle;
	private double _smartAxisMinimumAngle = 0;
	private double _smartAxisMaximumAngle = 90;
	private FontInfo _smartAxisFont;
	private double _smartAxisFontSize = Double.NaN;
	private double _actualSmartAxisFontSize = Double.NaN;
	/**
	 * The font size limits and the margins are worked out once per axis, at construction, through
	 * DeviceUtils.toPixelUnits.
	 */
	private double _smartAxisMinimumFontSize = DeviceUtils.toPixelUnits(8);
	private double _smartAxisMaximumFontSize = DeviceUtils.toPixelUnits(14);
	private int _smartAxisNumberOfStaggerLevels;
	/**
	 * The actual stagger count starts at 1, the minimum, while the requested count starts at 0,
	 * meaning unset.
	 */
	private int _actualSmartAxisNumberOfStaggerLevels = 1;
	private int _smartAxisMinimumStaggerLevels = 1;
	private int _smartAxisMaximumStaggerLevels = 3;
	private VerticalAlignment _smartAxisVerticalAlignment = VerticalAlignment.CENTER;
	private double _smartAxisTopMargin = DeviceUtils.toPixelUnits(3);
	private double _smartAxisProximityMargin = DeviceUtils.toPixelUnits(3);

	/**
	 * The settings a smart label panel fits its labels with (extent, angle, font size and
	 * stagger levels, each with its limits), and what it chose. Unset values are NaN or 0.
	 */
	public double getSmartAxisExtent()
	{
		return _smartAxisExtent;
	}

	public double setActualSmartAxisExtent(double value)
	{
		return _actualSmartAxisExtent = value;
	}
	public double getActualSmartAxisExtent()
	{
		return _actualSmartAxisExtent;
	}

	public double getSmartAxisMinimumExtent()
	{
		return _smartAxisMinimumExtent;
	}

	public double getSmartAxisMaximumExtent()
	{
		return _smartAxisMaximumExtent;
	}

	public AxisExtentType getSmartAxisExtentType()
	{
		return _smartAxisExtentType;
	}

	public double getSmartAxisAngle()
	{
		return _smartAxisAngle;
	}

	public double setActualSmartAxisAngle(double value)
	{
		return _actualSmartAxisAngle = value;
	}
	public double getActualSmartAxisAngle()
	{
		return _actualSmartAxisAngle;
	}

	public double getSmartAxisMinimumAngle()
	{
		return _smartAxisMinimumAngle;
	}

	public double getSmartAxisMaximumAngle()
	{
		return _smartAxisMaximumAngle;
	}

	/**
	 * The smart label font, else the axis's label font.
	 */
	public FontInfo getSmartAxisFont()
	{
		return _smartAxisFont != null ? _smartAxisFont : getView().getFont();
	}

	public double getSmartAxisFontSize()
	{
		return _smartAxisFontSize;
	}

	public double setActualSmartAxisFontSize(double value)
	{
		return _actualSmartAxisFontSize = value;
	}
	public double getActualSmartAxisFontSize()
	{
		return _actualSmartAxisFontSize;
	}

	public double getSmartAxisMinimumFontSize()
	{
		return _smartAxisMinimumFontSize;
	}

	public double getSmartAxisMaximumFontSize()
	{
		return _smartAxisMaximumFontSize;
	}

	public int getSmartAxisNumberOfStaggerLevels()
	{
		return _smartAxisNumberOfStaggerLevels;
	}

	public int setActualSmartAxisNumberOfStaggerLevels(int value)
	{
		return _actualSmartAxisNumberOfStaggerLevels = value;
	}
	public int getActualSmartAxisNumberOfStaggerLevels()
	{
		return _actualSmartAxisNumberOfStaggerLevels;
	}

	public int getSmartAxisMinimumStaggerLevels()
	{
		return _smartAxisMinimumStaggerLevels;
	}

	public int getSmartAxisMaximumStaggerLevels()
	{
		return _smartAxisMaximumStaggerLevels;
	}

	public VerticalAlignment getSmartAxisVerticalAlignment()
	{
		return _smartAxisVerticalAlignment;
	}

	public double getSmartAxisTopMargin()
	{
		return _smartAxisTopMargin;
	}

	public double getSmartAxisProximityMargin()
	{
		return _smartAxisProximityMargin;
	}

	/**
	 * The length of the tick marks between the axis line and its labels; the axes draw none.
	 */
	public double getActualTickLength()
	{
		return 0;
	}

	/**
	 * The interval between labels, in the axis's units.
	 */
	public double getAxisInterval()
	{
		return Double.NaN;
	}

	/**
	 * Draws the axis now rather than in the next refresh pass.
	 */
	public void doRenderAxis(boolean animate)
	{
		refresh(animate);
	}

	/**
	 * The axis as last drawn: its lines, and its labels with where they lie.
	 */
	public AxisVisualData exportVisualData()
	{
		AxisVisualData data = new AxisVisualData();
		data.setName(getName());
		// The type is the simple class name with "Implementation" removed;
		// CategoryAngleAxisImplementation gives "CategoryAngleAxis".
		data.setType(getClass().getSimpleName().replace("Implementation", ""));
		data.setViewport(getViewportRect());
		// Line visibility is brought up to date before the paths are read, so the exported lines
		// match what is shown.
		getView().updateLineVisibility();
		data.setAxisLine(new PathVisualData("axisLine", getView().getAxisLines()));
		data.setMajorLines(new PathVisualData("majorLines", getView().getMajorLines()));
		data.setMinorLines(new PathVisualData("minorLines", getView().getMinorLines()));
		data.setStrips(new PathVisualData("strips", getView().getStrips()));
		// Tick marks are exported as an empty Path, in line with a tick length of 0.
		data.setTickMarks(new PathVisualData("tickMarks", new Path()));
		data.setLabelsPlotArea(getViewportRect());
		if (_labelPanel == null)
		{
			data.setLabelsViewport(Rect.getEmpty());
			return data;
		}
		data.setLabelsViewport(_labelPanel.getBounds());
		// The labels are arranged again before their positions are read, so the exported positions
		// match the panel's current size.
		_labelPanel.getView().arrangeLabels();
		FontInfo font = getView().getFont();
		Brush brush = getView().getLabelBrush();
		for (int i = 0; i < _labelPanel.getTextBlocks().getCount(); i++)
		{
			TextBlock textBlock = (TextBlock)_labelPanel.getTextBlocks().inner[i];
			AxisLabelVisualData label = new AxisLabelVisualData();
			label.setLabelValue(textBlock.getText());
			// There may be fewer label positions than text blocks; a block beyond them is exported
			// without a position value.
			if (_labelPanel.getLabelPositions() != null && i < _labelPanel.getLabelPositions().getCount())
			{
				label.setLabelPosition(_labelPanel.getLabelPositions().inner[i].getValue());
			}
			label.setPosition(new Point(textBlock.getCanvasLeft(), textBlock.getCanvasTop()));
			label.setSize(new Size(_labelPanel.getView().measureWidth(textBlock), _labelPanel.getView().measureHeight(textBlock)));
			LabelAppearanceData appearance = new LabelAppearanceData();
			appearance.setText(textBlock.getText());
			// Without a label brush the text colour is given as "black"; otherwise the brush's
			// fill is used.
			appearance.setTextColor(brush == null ? "black" : brush.getFill());
			appearance.setFontFamily(font.getFontFamily());
			appearance.setFontSize(font.getFontSize());
			appearance.setIsVisible(textBlock.getVisibility() == Visibility.VISIBLE);
			appearance.setOpacity(textBlock.getOpacity());
			label.setAppearance(appearance);
			data.getLabels().add(label);
		}
		return data;
	}
}
