/*
 * Holds the three paths of a spline series: a lower line, an upper line and the fill between them.
 * The line rasterizer writes them in rasterizeSpline, and clearSplineLines empties them. For hit
 * testing, setupHitAppearanceOverride copies their geometry into three parallel paths drawn with
 * the hit brush, and renderOverride draws one set or the other. exportViewShapes publishes the
 * visible paths with tags for the lower, upper and translucent shapes.
 */
package com.lorvotor.controls;

class SplineSeriesView extends SplineSeriesBaseView
{
	private SplineSeriesImplementation _splineModel;
	protected SplineSeriesImplementation setSplineModel(SplineSeriesImplementation value)
	{
		this._splineModel = value;
		return value;
	}
	protected SplineSeriesImplementation getSplineModel()
	{
		return this._splineModel;
	}
	public SplineSeriesView(SplineSeriesImplementation model)
	{
		super(model);
		this.setSplineModel(model);
	}
	
	
	private Path polyline0 = new Path();
	public Path getLine0()
	{
		return this.polyline0;
	}
	
	private Path polygon01 = new Path();
	public Path getFillArea()
	{
		return this.polygon01;
	}
	private Path polyline1 = new Path();
	public Path getLine1()
	{
		return this.polyline1;
	}
	public void clearSplineLines()
	{
		this.polygon01.setData(null);
		this.polyline0.setData(null);
		this.polyline1.setData(null);
		// Called after the path data changes so that the view is flagged for the emptied shapes.
		this.makeDirty();
	}
	public void rasterizeSpline(int bucketCount, List__1<float[]> buckets, boolean straightLinesallowed, UnknownValuePlotting leadingUnknownValuePlotting, Clipper clipper, int bucketSize, double resolution)
	{
		// The rasterizer is told on each call whether the current x axis is a sorting axis; the
		// dynamic cast yields null for any other axis type.
		this.getAnchoredModel().getLineRasterizer().setIsSortingAxis(Caster.dynamicCast(this.getCategoryModel().fetchXAxis(), ISortingAxis.class) != null);
		this.getAnchoredModel().getLineRasterizer().rasterizePolylinePaths(this.polyline0, this.polygon01, this.polyline1, bucketCount, buckets, straightLinesallowed, leadingUnknownValuePlotting, clipper, bucketSize, resolution);
		this.makeDirty();
	}
	private Path _hitPolyline1 = new Path();
	private Path _hitPolyline0 = new Path();
	private Path _hitPolygon01 = new Path();
	@Override
	protected void setupHitAppearanceOverride()
	{
		super.setupHitAppearanceOverride();
		// The hit paths reuse the visible paths' geometry at this moment, so hit testing matches
		// what was last rasterized.
		this._hitPolyline0.setData(this.polyline0.getData());
		this._hitPolyline1.setData(this.polyline1.getData());
		this._hitPolygon01.setData(this.polygon01.getData());
		Brush hitBrush = this.getHitBrush();
		this._hitPolyline0.setStroke(hitBrush);
		// Hit lines are 3 units thicker than the series thickness, so a thickness of 2 becomes 5
		// and widens the area that registers a hit.
		this._hitPolyline0.setStrokeThickness(this.getModel().getThickness() + 3d);
		this._hitPolyline1.setStroke(hitBrush);
		this._hitPolyline1.setStrokeThickness(this.getModel().getThickness() + 3d);
		this._hitPolygon01.setFill(hitBrush);
		// The hit fill is fully opaque, while the visible fill is drawn at 75% of the series
		// opacity.
		this._hitPolygon01.setOpacity(1d);
	}
	@Override
	protected void renderOverride(RenderingContext context, boolean hitTestMode)
	{
		super.renderOverride(context, hitTestMode);
		
		if (context.getShouldRender())
		{
			if (hitTestMode)
			{
				// In both modes the fill is drawn before the two lines, so the lines paint over
				// it.
				context.renderPath(_hitPolygon01);
				context.renderPath(_hitPolyline0);
				context.renderPath(_hitPolyline1);
			}
			else
			{
				context.renderPath(this.polygon01);
				context.renderPath(this.polyline0);
				context.renderPath(this.polyline1);
			}
		}
	}
	@Override
	public void exportViewShapes(SeriesVisualData seriesData)
	{
		super.exportViewShapes(seriesData);
		
		// polyline0 is exported as the main shape and carries both the Lower and the Main tag.
		PrimitiveVisualData mainPrim = new PathVisualData("lowerShape", this.polyline0);
		mainPrim.getTags().add("Lower");
		mainPrim.getTags().add("Main");
		
		PrimitiveVisualData pv2 = new PathVisualData("upperShape", this.polyline1);
		pv2.getTags().add("Upper");
		
		PrimitiveVisualData pv3 = new PathVisualData("translucentShape", this.polygon01);
		pv3.getTags().add("Translucent");
		
		seriesData.getShapes().add(mainPrim);
		seriesData.getShapes().add(pv2);
		seriesData.getShapes().add(pv3);
	}
}
