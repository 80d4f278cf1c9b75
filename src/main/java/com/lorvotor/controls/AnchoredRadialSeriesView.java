/*
 * Draws a radial series whose items each have one value, with its trend line over the series'
 * shapes. The trend polyline belongs to the RadialTrendLineManager created with the view.
 * setupAppearanceOverride styles it for normal drawing from the model's actual trend brush,
 * thickness and dash settings, and setupHitAppearanceOverride restyles it for the hit-test pass.
 * updateTrendlineBrush settles that actual brush on the model, so it has to run before appearance
 * setup for a new brush to show.
 */
package com.lorvotor.controls;

/**
 * View of a radial series with one value per item: its markers and trend line.
 */
class AnchoredRadialSeriesView extends RadialBaseView
{
	private AnchoredRadialSeriesImplementation _anchoredRadialModel;
	/**
	 * Set once here and never reassigned in this class, so getTrendLineManager and the appearance
	 * methods all reach the same manager and polyline.
	 */
	private RadialTrendLineManager _trendLineManager = new RadialTrendLineManager();

	public AnchoredRadialSeriesView(AnchoredRadialSeriesImplementation model)
	{
		super(model);
		_anchoredRadialModel = model;
	}

	@Override
	protected RadialBucketCalculator createBucketCalculator()
	{
		return new RadialBucketCalculator(this);
	}

	public AnchoredRadialSeriesImplementation getAnchoredRadialModel()
	{
		return _anchoredRadialModel;
	}

	public RadialTrendLineManager getTrendLineManager()
	{
		return _trendLineManager;
	}

	/**
	 * The trend line takes the trend line brush, else the series' brush.
	 */
	public void updateTrendlineBrush()
	{
		_anchoredRadialModel.setActualTrendLineBrush(_anchoredRadialModel.getTrendLineBrush() != null ? _anchoredRadialModel.getTrendLineBrush() : _anchoredRadialModel.getActualBrush());
	}

	/**
	 * Hides the markers that fall outside the plot area.
	 */
	public void applyClipping(Rect viewport, Rect windowRect, Rect innerViewport, Rect headerViewport)
	{
		// Only the active markers are tested, and each is judged by its canvas left and top alone,
		// so a marker whose corner lies outside the viewport is collapsed even if part of it would
		// still show.
		List__1<Marker> markers = getMarkers().getActive();
		for (int i = 0; i < markers.getCount(); i++)
		{
			Marker marker = markers.inner[i];
			marker.setVisibility(viewport.containsPoint(new Point(marker.getCanvasLeft(), marker.getCanvasTop())) ? Visibility.VISIBLE : Visibility.COLLAPSED);
		}
		// Changing visibility does not redraw by itself; marking the view dirty gets the collapsed
		// markers drawn.
		makeDirty();
	}

	@Override
	protected void setupAppearanceOverride()
	{
		super.setupAppearanceOverride();
		Polyline trend = _trendLineManager.getTrendPolyline();
		trend.setStroke(_anchoredRadialModel.getActualTrendLineBrush());
		trend.setStrokeThickness(_anchoredRadialModel.getTrendLineThickness());
		trend.setStrokeDashArray(_anchoredRadialModel.getTrendLineDashArray());
		trend.setStrokeDashCap(_anchoredRadialModel.getTrendLineDashCap().getValue());
	}

	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		Polyline trend = _trendLineManager.getTrendPolyline();
		trend.setStroke(getHitBrush());
		// The hit-test stroke is 3 wider than the visible one, e.g. a thickness of 2 is hit-tested
		// as 5.
		trend.setStrokeThickness(_anchoredRadialModel.getTrendLineThickness() + 3);
	}

	/**
	 * Draws the trend line over the series' shapes, under the markers.
	 */
	@Override
	protected void renderMarkersOverride(RenderingContext context, boolean isHitTestRender)
	{
		Polyline trend = _trendLineManager.getTrendPolyline();
		// With a context that should not render, or a trend with no points, the trend is skipped,
		// but the base still renders the markers.
		if (context.getShouldRender() && trend.getPoints().getCount() > 0)
		{
			context.renderPolyline(trend);
		}
		super.renderMarkersOverride(context, isHitTestRender);
	}
}
