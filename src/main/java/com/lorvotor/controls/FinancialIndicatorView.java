/*
 * Draws a financial indicator from eight shapes and a trend polyline. The shapes are a line, an
 * outline, a filled area and a set of columns, each kept twice, once for the rising run and once
 * for the falling run. The getters hand these shapes out for other code to fill, and the column
 * pool supplies the LineGeometry objects. clearIndicator empties every shape and the trend points
 * and then marks the view dirty. renderOverride fills the areas, then strokes the other six
 * shapes, then draws the trend line, which is left out of hit testing. exportViewShapes reports
 * each shape under a fixed name.
 */
package com.lorvotor.controls;

/**
 * Draws an indicator as a line, as areas down to zero or as columns from zero, each split into
 * the rising and the falling runs, and the indicator's trend line over them.
 */
class FinancialIndicatorView extends FinancialSeriesView
{
	private FinancialIndicatorImplementation _indicatorModel;
	private Path _positiveLine;
	private Path _negativeLine;
	private Path _positiveOutline;
	private Path _negativeOutline;
	private Path _positiveArea;
	private Path _negativeArea;
	private Path _positiveColumns;
	private Path _negativeColumns;
	private Pool__1<LineGeometry> _columnPool;

	public FinancialIndicatorView(FinancialIndicatorImplementation model)
	{
		// super(model) calls createBucketCalculator, which this class overrides, before any field
		// below is assigned, so that override must not read these fields.
		super(model);
		_indicatorModel = model;
		_positiveLine = new Path();
		_negativeLine = new Path();
		_positiveOutline = new Path();
		_negativeOutline = new Path();
		_positiveArea = new Path();
		_negativeArea = new Path();
		_positiveColumns = new Path();
		_negativeColumns = new Path();
		// The pool builds a new LineGeometry through the Func below whenever it needs one more
		// than it holds.
		_columnPool = new Pool__1<LineGeometry>(new TypeInfo(LineGeometry.class));
		_columnPool.setCreate(new Func__1<LineGeometry>(this, "Lorvotor.Controls.Charts.FinancialIndicatorView.ColumnCreate")
		{
			public LineGeometry invoke()
			{
				return new LineGeometry();
			}
		});
		// The fresh paths get fresh geometries, so the view starts out empty, as it does after any
		// later clear.
		clearIndicator();
	}

	public FinancialIndicatorImplementation getIndicatorModel()
	{
		return _indicatorModel;
	}

	@Override
	protected FinancialBucketCalculator createBucketCalculator()
	{
		// Returns the indicator's own calculator in place of the plain financial one that the base
		// view would build.
		return new FinancialIndicatorBucketCalculator(this);
	}

	public Path getPositiveLine()
	{
		return _positiveLine;
	}

	public Path getNegativeLine()
	{
		return _negativeLine;
	}

	/**
	 * The outlines of the areas; getPositiveArea and getNegativeArea hold the areas closed down
	 * to zero.
	 */
	public Path getPositiveOutline()
	{
		return _positiveOutline;
	}

	public Path getNegativeOutline()
	{
		return _negativeOutline;
	}

	public Path getPositiveArea()
	{
		return _positiveArea;
	}

	public Path getNegativeArea()
	{
		return _negativeArea;
	}

	public Path getPositiveColumns()
	{
		return _positiveColumns;
	}

	public Path getNegativeColumns()
	{
		return _negativeColumns;
	}

	public Pool__1<LineGeometry> getColumnPool()
	{
		return _columnPool;
	}

	/**
	 * Empties every shape; the columns' lines go back to the pool.
	 */
	public void clearIndicator()
	{
		_positiveLine.setData(new PathGeometry());
		_negativeLine.setData(new PathGeometry());
		_positiveOutline.setData(new PathGeometry());
		_negativeOutline.setData(new PathGeometry());
		_positiveArea.setData(new PathGeometry());
		_negativeArea.setData(new PathGeometry());
		// The columns get a GeometryGroup, unlike the PathGeometry of the other six shapes, so
		// each can hold many separate geometries.
		_positiveColumns.setData(new GeometryGroup());
		_negativeColumns.setData(new GeometryGroup());
		_columnPool.setCount(0);
		// The guard lets clearing go ahead when there is no model or no trend line manager, in
		// which case only the shapes are emptied.
		if (_indicatorModel != null && _indicatorModel.getTrendLineManager() != null)
		{
			_indicatorModel.getTrendLineManager().clearPoints();
		}
		makeDirty();
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		// A hit-test render paints in the hit brush at full opacity, so the area fill is not
		// blended away from the hit colour.
		Brush brush = isHitTestRender ? getHitBrush() : _indicatorModel.getActualBrush();
		double thickness = _indicatorModel.getThickness();
		// Areas are drawn first, falling before rising, so the strokes drawn next sit on top of
		// them.
		Path[] fills = new Path[] { _negativeArea, _positiveArea };
		for (int i = 0; i < fills.length; i++)
		{
			fills[i].setFill(brush);
			fills[i].setOpacity(isHitTestRender ? 1.0 : _indicatorModel.getActualAreaFillOpacity());
			context.renderPath(fills[i]);
		}
		Path[] strokes = new Path[] { _negativeOutline, _positiveOutline, _negativeLine, _positiveLine, _negativeColumns, _positiveColumns };
		for (int i = 0; i < strokes.length; i++)
		{
			strokes[i].setStroke(brush);
			strokes[i].setStrokeThickness(thickness);
			context.renderPath(strokes[i]);
		}
		Polyline trend = _indicatorModel.getTrendLineManager().getTrendPolyline();
		// The trend line is drawn only in a normal render and only when it has at least two
		// points, since one point makes no line.
		if (!isHitTestRender && trend.getPoints().getCount() > 1)
		{
			trend.setStroke(_indicatorModel.getActualTrendLineBrush());
			trend.setStrokeThickness(_indicatorModel.getTrendLineThickness());
			context.renderPolyline(trend);
		}
	}

	@Override
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
		super.exportViewShapes(seriesVisualData);
		seriesVisualData.getShapes().add(new PathVisualData("negativeLine", _negativeLine));
		seriesVisualData.getShapes().add(new PathVisualData("positiveLine", _positiveLine));
		seriesVisualData.getShapes().add(new PathVisualData("negativeArea", _negativeArea));
		seriesVisualData.getShapes().add(new PathVisualData("positiveArea", _positiveArea));
		seriesVisualData.getShapes().add(new PathVisualData("negativeOutline", _negativeOutline));
		seriesVisualData.getShapes().add(new PathVisualData("positiveOutline", _positiveOutline));
		seriesVisualData.getShapes().add(new PathVisualData("negativeColumns", _negativeColumns));
		seriesVisualData.getShapes().add(new PathVisualData("positiveColumns", _positiveColumns));
		// The trend polyline is exported even when it holds no points, whereas rendering skips it
		// in that case.
		seriesVisualData.getShapes().add(new PolyLineVisualData("trendLine", _indicatorModel.getTrendLineManager().getTrendPolyline()));
	}
}
