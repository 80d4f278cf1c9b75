/*
 * Draws a scatter series' trend line and error bars, and keeps its markers in a pool keyed by the
 * data item each shows. The marker manager made in onInit reaches back into this view through
 * delegates: it looks markers up in the pool and items up by index in the model's fast items
 * source. It also asks the model for marker locations, active indexes and the removal of unused
 * markers, all of which work on this view's pool and cached arrays. Error bar geometry comes in
 * through the provide methods and is drawn only while set. Each rendering pass first styles the
 * shapes, normally or for hit testing, and then draws what is present.
 */
package com.lorvotor.controls;

/**
 * View of a scatter series: a marker per data item, kept in a pool keyed by the item, the trend
 * line and the error bars.
 */
class ScatterBaseView extends MarkerSeriesView implements IProvidesViewport
{
	private ScatterBaseImplementation _scatterModel;
	private ScatterTrendLineManager _trendLineManager;
	private HashPool__2<Object, Marker> _markers;
	private MarkerManagerBase _markerManager;
	/**
	 * The array the model returned last time; it is passed back in on the next call and replaced
	 * by whatever the model returns.
	 */
	private Point[] _markerLocations;
	/**
	 * Handled like the marker locations: the model gets the previous array and its result replaces
	 * it.
	 */
	private int[] _activeIndexes;
	/**
	 * A null path data means no bars on that axis; renderOverride skips a path whose data is null.
	 */
	private Path _horizontalErrorBars = new Path();
	private Path _verticalErrorBars = new Path();

	public ScatterBaseView(ScatterBaseImplementation model)
	{
		super(model);
		_scatterModel = model;
		_trendLineManager = new ScatterTrendLineManager();
		_markers = new HashPool__2<Object, Marker>(new TypeInfo(Object.class), new TypeInfo(Marker.class));
		initMarkers(_markers);
	}

	@Override
	public void onInit()
	{
		super.onInit();
		// Created here rather than in the constructor, so getMarkerManager returns null until
		// onInit has run.
		_markerManager = createMarkerManager();
	}

	public ScatterBaseImplementation getScatterModel()
	{
		return _scatterModel;
	}

	public ScatterTrendLineManager setTrendLineManager(ScatterTrendLineManager value)
	{
		return _trendLineManager = value;
	}
	public ScatterTrendLineManager getTrendLineManager()
	{
		return _trendLineManager;
	}

	/**
	 * The markers, by the data item each shows.
	 */
	public HashPool__2<Object, Marker> getMarkers()
	{
		return _markers;
	}

	public MarkerManagerBase getMarkerManager()
	{
		return _markerManager;
	}

	protected MarkerManagerBase createMarkerManager()
	{
		// The manager gets five delegates, all bound to this view: item to marker through the
		// pool, index to item, removal of unused markers, marker locations, and active indexes.
		return new MarkerManagerBase(new Func__2<Object, Marker>()
		{
			@Override
			public Marker invoke(Object item)
			{
				return getMarkers().getItem(item);
			}
		}, new Func__2<Integer, Object>()
		{
			@Override
			public Object invoke(Integer index)
			{
				// Resolves an item index through the model's axis info cache, so it needs that
				// cache and its fast items source to exist when the manager calls it.
				return getScatterModel().getAxisInfoCache().getFastItemsSource().getItem(index);
			}
		}, new Action__1<IDictionary__2<Object, OwnedPoint>>(this, "Lorvotor.Controls.Charts.ScatterBaseView.RemoveUnusedMarkers")
		{
			@Override
			public void invoke(IDictionary__2<Object, OwnedPoint> markers)
			{
				removeUnusedMarkers(markers);
			}
		}, new Func__1<Point[]>(this, "Lorvotor.Controls.Charts.ScatterBaseView.GetMarkerLocations")
		{
			@Override
			public Point[] invoke()
			{
				return getMarkerLocations();
			}
		}, new Func__1<IList__1<Integer>>(this, "Lorvotor.Controls.Charts.ScatterBaseView.GetActiveIndexes")
		{
			@Override
			public IList__1<Integer> invoke()
			{
				// The manager expects a list, so the int array from getActiveIndexes is converted
				// on each call.
				return ArrayCaster.toIListInt(getActiveIndexes());
			}
		});
	}

	/**
	 * The pixel location of every item; NaN for items outside the visible data range.
	 */
	public Point[] getMarkerLocations()
	{
		_markerLocations = _scatterModel.getMarkerLocations(this, _markers, _markerLocations, getWindowRect(), getViewport());
		return _markerLocations;
	}

	/**
	 * The item index of each active marker.
	 */
	public int[] getActiveIndexes()
	{
		_activeIndexes = _scatterModel.getActiveIndexes(_markers, _activeIndexes);
		return _activeIndexes;
	}

	public void removeUnusedMarkers(IDictionary__2<Object, OwnedPoint> markers)
	{
		_scatterModel.removeUnusedMarkers(markers, _markers);
	}

	@Override
	public void doToAllMarkers(Action__1<Marker> action)
	{
		_markers.doToAll(action);
	}

	@Override
	public void getViewportViewInfo(ByRefParam<Rect> viewport, ByRefParam<Rect> windowRect)
	{
		viewport.value = getViewport();
		windowRect.value = getWindowRect();
	}

	@Override
	public Rect getEffectiveViewport()
	{
		return _scatterModel.getEffectiveViewport(this);
	}

	/**
	 * The trend line takes the trend line brush, else the series' brush.
	 */
	public void updateTrendlineBrush()
	{
		_scatterModel.setActualTrendLineBrush(_scatterModel.getTrendLineBrush() != null ? _scatterModel.getTrendLineBrush() : _scatterModel.getActualBrush());
	}

	public void hideErrorBars()
	{
		_horizontalErrorBars.setData(null);
		_verticalErrorBars.setData(null);
		// Marks the view dirty so the next pass redraws without the bars; the attach methods below
		// clear the data without doing this.
		makeDirty();
	}

	public void attachHorizontalErrorBars()
	{
		// Only clears the old geometry; nothing is redrawn until provideHorizontalErrorBarGeometry
		// sets new data and marks the view dirty.
		_horizontalErrorBars.setData(null);
	}

	public void attachVerticalErrorBars()
	{
		_verticalErrorBars.setData(null);
	}

	public void provideHorizontalErrorBarGeometry(PathGeometry geometry)
	{
		_horizontalErrorBars.setData(geometry);
		makeDirty();
	}

	public void provideVerticalErrorBarGeometry(PathGeometry geometry)
	{
		_verticalErrorBars.setData(geometry);
		makeDirty();
	}

	/**
	 * Drops the trend line and error bars; with wipeClean also every marker.
	 */
	public void clearRendering(boolean wipeClean)
	{
		// The trend points, both error bar paths and the dirty flag are reset in every case; the
		// marker pool is emptied only when wipeClean is true.
		_trendLineManager.clearPoints();
		_horizontalErrorBars.setData(null);
		_verticalErrorBars.setData(null);
		if (wipeClean)
		{
			_markers.clear();
		}
		makeDirty();
	}

	/**
	 * Styles the view's shapes before they are drawn.
	 */
	protected void setupAppearanceOverride()
	{
		Polyline trend = _trendLineManager.getTrendPolyline();
		trend.setStroke(_scatterModel.getActualTrendLineBrush());
		trend.setStrokeThickness(_scatterModel.getTrendLineThickness());
		trend.setStrokeDashArray(_scatterModel.getTrendLineDashArray());
		trend.setStrokeDashCap(_scatterModel.getTrendLineDashCap().getValue());
		_horizontalErrorBars.setStroke(_scatterModel.getActualBrush());
		// Error bars are always stroked 1 pixel wide in the series' actual brush, whatever the
		// series thickness.
		_horizontalErrorBars.setStrokeThickness(1);
		_verticalErrorBars.setStroke(_scatterModel.getActualBrush());
		_verticalErrorBars.setStrokeThickness(1);
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Brush hit = getHitBrush();
		Polyline trend = _trendLineManager.getTrendPolyline();
		trend.setStroke(hit);
		// For hit testing, the trend line is stroked 3 wider than drawn, so a point up to about
		// 1.5 pixels beyond its drawn edge on each side still counts as on the line.
		trend.setStrokeThickness(_scatterModel.getTrendLineThickness() + 3);
		_horizontalErrorBars.setStroke(hit);
		_verticalErrorBars.setStroke(hit);
	}

	/**
	 * Draws the trend line and the error bars; the markers are drawn after the view's shapes.
	 */
	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		// The base pass runs first; styling then runs even when the context will not render, so
		// the shapes always carry the current brushes.
		super.renderOverride(context, isHitTestRender);
		if (isHitTestRender)
		{
			setupHitAppearanceOverride();
		}
		else
		{
			setupAppearanceOverride();
		}
		if (!context.getShouldRender())
		{
			return;
		}
		Polyline trend = _trendLineManager.getTrendPolyline();
		// An empty trend line is skipped; it stays empty after clearRendering until trend points
		// are added again.
		if (trend.getPoints().getCount() > 0)
		{
			context.renderPolyline(trend);
		}
		if (_horizontalErrorBars.getData() != null)
		{
			context.renderPath(_horizontalErrorBars);
		}
		if (_verticalErrorBars.getData() != null)
		{
			context.renderPath(_verticalErrorBars);
		}
	}

	/**
	 * The tooltip shown when none is set; scatter series have none of their own.
	 */
	public String getDefaultTooltipTemplate()
	{
		return null;
	}
}
