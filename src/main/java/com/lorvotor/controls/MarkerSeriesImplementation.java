/*
 * Keeps a series' marker settings as dependency properties and turns them into the actual marker
 * template, brush and outline that its MarkerSeriesView draws with. A change to any marker
 * property, or to the series viewer, reaches propertyUpdatedOverride, which calls updateMarkers
 * and then re-renders the series. updateMarkers works out the effective marker type and then
 * clears the template, binds a custom one or binds a built-in one. It fills the actual brush and
 * outline from the explicit settings, or else from the chart's palettes by series index.
 * shouldDisplayMarkers then needs both a type other than NONE and a cached template.
 */
package com.lorvotor.controls;

/**
 * A series that can draw a marker at each of its points. The marker type picks one of the
 * viewer's marker templates (a custom template wins); AUTOMATIC gives each series a shape by its
 * position. Marker brushes not set fall back to the chart's marker palettes.
 */
abstract class MarkerSeriesImplementation extends SeriesImplementation
{
	/**
	 * These names are both the registered property names and the cases that
	 * propertyUpdatedOverride matches, so changing one string affects both.
	 */
	public static final String MarkerTypePropertyName = "MarkerType";
	public static final String MarkerTemplatePropertyName = "MarkerTemplate";
	public static final String MarkerBrushPropertyName = "MarkerBrush";
	public static final String MarkerOutlinePropertyName = "MarkerOutline";

	/**
	 * Each property is owned by this class; its change callback passes the old and new value on
	 * under the same name it was registered with.
	 */
	private static DependencyProperty register(final String name, Class<?> type, Object defaultValue)
	{
		return DependencyProperty.register(name, type, MarkerSeriesImplementation.class, new PropertyMetadata(defaultValue, new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				((MarkerSeriesImplementation)d).raisePropertyChanged(name, e.getOldValue(), e.getNewValue());
			}
		}));
	}

	/**
	 * Defaults to NONE, so a series shows no markers until a type is set.
	 */
	public static DependencyProperty markerTypeProperty = register(MarkerTypePropertyName, MarkerType.class, MarkerType.NONE);
	public static DependencyProperty markerTemplateProperty = register(MarkerTemplatePropertyName, DataTemplate.class, null);
	public static DependencyProperty markerBrushProperty = register(MarkerBrushPropertyName, Brush.class, null);
	public static DependencyProperty markerOutlineProperty = register(MarkerOutlinePropertyName, Brush.class, null);

	/**
	 * The template markers are drawn with, kept in step with the actual marker template.
	 */
	public DataTemplate cachedActualMarkerTemplate;

	private DataTemplate _actualMarkerTemplate;
	private Style _markerStyle;
	private boolean _useLightweightMarkers;
	private Brush _actualMarkerBrush;
	private Brush _actualMarkerOutline;

	public MarkerType setMarkerType(MarkerType value)
	{
		setValue(markerTypeProperty, value);
		return value;
	}
	public MarkerType getMarkerType()
	{
		return (MarkerType)getValue(markerTypeProperty);
	}

	public DataTemplate setMarkerTemplate(DataTemplate value)
	{
		setValue(markerTemplateProperty, value);
		return value;
	}
	public DataTemplate getMarkerTemplate()
	{
		return (DataTemplate)getValue(markerTemplateProperty);
	}

	public Brush setMarkerBrush(Brush value)
	{
		setValue(markerBrushProperty, value);
		return value;
	}
	public Brush getMarkerBrush()
	{
		return (Brush)getValue(markerBrushProperty);
	}

	public Brush setMarkerOutline(Brush value)
	{
		setValue(markerOutlineProperty, value);
		return value;
	}
	public Brush getMarkerOutline()
	{
		return (Brush)getValue(markerOutlineProperty);
	}

	/**
	 * Writes the cache as well, so shouldDisplayMarkers sees the new template.
	 */
	public DataTemplate setActualMarkerTemplate(DataTemplate value)
	{
		_actualMarkerTemplate = value;
		cachedActualMarkerTemplate = value;
		return value;
	}

	public Brush setActualMarkerBrush(Brush value)
	{
		return _actualMarkerBrush = value;
	}
	public Brush getActualMarkerBrush()
	{
		return _actualMarkerBrush;
	}

	public Brush setActualMarkerOutline(Brush value)
	{
		return _actualMarkerOutline = value;
	}
	public Brush getActualMarkerOutline()
	{
		return _actualMarkerOutline;
	}

	public Style setMarkerStyle(Style value)
	{
		return _markerStyle = value;
	}
	public Style getMarkerStyle()
	{
		return _markerStyle;
	}

	/**
	 * Whether markers are drawn in a lighter way that skips per-marker templates.
	 */
	public boolean setUseLightweightMarkers(boolean value)
	{
		return _useLightweightMarkers = value;
	}
	public boolean getUseLightweightMarkers()
	{
		return _useLightweightMarkers;
	}

	@Override
	public boolean getHasMarkers()
	{
		return true;
	}

	public boolean shouldDisplayMarkers()
	{
		return getActualMarkerType() != MarkerType.NONE && cachedActualMarkerTemplate != null;
	}

	/**
	 * The marker type in effect: AUTOMATIC takes the shape of the series' position (circle,
	 * triangle, pyramid, ...), UNSET counts as NONE.
	 */
	public MarkerType getActualMarkerType()
	{
		MarkerType type = getMarkerType();
		if (type == MarkerType.UNSET)
		{
			return MarkerType.NONE;
		}
		if (type == MarkerType.AUTOMATIC)
		{
			MarkerType[] shapes = new MarkerType[] { MarkerType.CIRCLE, MarkerType.TRIANGLE, MarkerType.PYRAMID, MarkerType.SQUARE, MarkerType.DIAMOND, MarkerType.PENTAGON, MarkerType.HEXAGON, MarkerType.TETRAGRAM, MarkerType.PENTAGRAM, MarkerType.HEXAGRAM };
			// A negative index counts as 0; otherwise the shapes repeat every ten series, so index
			// 12 gives 12 % 10 = 2, a PYRAMID.
			int index = Math.max(0, getIndex());
			return shapes[index % shapes.length];
		}
		return type;
	}

	private static String templateName(MarkerType type)
	{
		switch (type)
		{
			case CIRCLE: return "CircleMarkerTemplate";
			case TRIANGLE: return "TriangleMarkerTemplate";
			case PYRAMID: return "PyramidMarkerTemplate";
			case SQUARE: return "SquareMarkerTemplate";
			case DIAMOND: return "DiamondMarkerTemplate";
			case PENTAGON: return "PentagonMarkerTemplate";
			case HEXAGON: return "HexagonMarkerTemplate";
			case TETRAGRAM: return "TetragramMarkerTemplate";
			case PENTAGRAM: return "PentagramMarkerTemplate";
			case HEXAGRAM: return "HexagramMarkerTemplate";
			// Any type without a built-in template, such as NONE, maps to null.
			default: return null;
		}
	}

	/**
	 * Sets the actual marker template, brush and outline from the marker settings and the chart.
	 */
	public void updateMarkers()
	{
		MarkerSeriesView view = Caster.dynamicCast(getView(), MarkerSeriesView.class);
		// Without a MarkerSeriesView nothing is updated, including the actual brush and outline.
		if (view == null)
		{
			return;
		}
		MarkerType type = getActualMarkerType();
		// NONE clears the template and a custom template wins over the built-in ones. A built-in
		// template is bound only while the series has a viewer; otherwise the actual template
		// stays as it was.
		if (type == MarkerType.NONE)
		{
			view.clearActualMarkerTemplate();
		}
		else if (view.hasCustomMarkerTemplate())
		{
			view.bindActualToCustomMarkerTemplate();
		}
		else if (getSeriesViewer() != null)
		{
			view.bindActualToMarkerTemplate(templateName(type));
		}
		if (getMarkerBrush() != null)
		{
			view.bindActualToMarkerBrush();
		}
		else
		{
			XamDataChartImplementation chart = Caster.dynamicCast(getSeriesViewer(), XamDataChartImplementation.class);
			// Without an explicit brush, the chart's marker palette picks one by series index.
			// Outside a XamDataChartImplementation, or with no viewer, the series' own actual
			// brush is used.
			setActualMarkerBrush(chart == null ? getActualBrush() : chart.getMarkerBrushByIndex(getIndex()));
		}
		if (getMarkerOutline() != null)
		{
			view.bindActualToMarkerOutline();
		}
		else
		{
			XamDataChartImplementation chart = Caster.dynamicCast(getSeriesViewer(), XamDataChartImplementation.class);
			setActualMarkerOutline(chart == null ? getActualOutline() : chart.getMarkerOutlineByIndex(getIndex()));
		}
		// Runs last, once the template, brush and outline are all settled.
		view.doUpdateMarkerTemplates();
	}

	@Override
	protected void propertyUpdatedOverride(Object sender, String propertyName, Object oldValue, Object newValue)
	{
		super.propertyUpdatedOverride(sender, propertyName, oldValue, newValue);
		// A switch on a null String would throw a NullPointerException.
		if (propertyName == null)
		{
			return;
		}
		switch (propertyName)
		{
			case MarkerTypePropertyName:
			case MarkerTemplatePropertyName:
			case MarkerBrushPropertyName:
			case MarkerOutlinePropertyName:
			// A new viewer can change both the built-in template lookup and the palettes.
			case SeriesViewerPropertyName:
				updateMarkers();
				renderSeries(false);
				break;
		}
	}
}
