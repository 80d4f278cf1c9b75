/*
 * Holds four path shapes for the bands, which the model fills through setBands and empties through
 * clearBands. It draws the closed band area first, with the series brush and area opacity, then
 * strokes the three lines on top. The model's bucketing comes from the
 * BollingerBandsBucketCalculator this view creates. exportViewShapes also exports the four paths
 * by name.
 */
package com.lorvotor.controls;

/**
 * Draws the Bollinger bands: the band between the lower and the upper line filled, and the three
 * lines over it.
 */
class BollingerBandsOverlayView extends FinancialSeriesView
{
	private BollingerBandsOverlayImplementation _bollingerBandsOverlayModel;
	private Path _lowerLine = new Path();
	private Path _middleLine = new Path();
	private Path _upperLine = new Path();
	private Path _band = new Path();

	public BollingerBandsOverlayView(BollingerBandsOverlayImplementation model)
	{
		super(model);
		_bollingerBandsOverlayModel = model;
	}

	public BollingerBandsOverlayImplementation getBollingerBandsOverlayModel()
	{
		return _bollingerBandsOverlayModel;
	}

	@Override
	protected FinancialBucketCalculator createBucketCalculator()
	{
		return new BollingerBandsBucketCalculator(this);
	}

	public void clearBands()
	{
		// All four geometries are nulled and the view is marked dirty, so the next render draws no
		// bands.
		_lowerLine.setData(null);
		_middleLine.setData(null);
		_upperLine.setData(null);
		_band.setData(null);
		makeDirty();
	}

	/**
	 * The three lines through the points, and the band along the upper line and back along the
	 * lower one.
	 */
	public void setBands(List__1<Point> lower, List__1<Point> middle, List__1<Point> upper)
	{
		// An empty upper list leaves the paths as they were; line needs at least one point to
		// start from.
		if (upper.getCount() == 0)
		{
			return;
		}
		_lowerLine.setData(line(lower, null));
		_middleLine.setData(line(middle, null));
		_upperLine.setData(line(upper, null));
		// The band runs forward along the upper points and then back along the lower ones: upper
		// u0 u1 u2 and lower l0 l1 l2 give u0 u1 u2 l2 l1 l0.
		PathGeometry band = line(upper, lower);
		// Closing the figure joins the last lower point back to the first upper one, which makes a
		// single area to fill.
		band.getFigures().inner[0].setIsClosed(true);
		_band.setData(band);
	}

	private static PathGeometry line(List__1<Point> points, List__1<Point> back)
	{
		PathFigure figure = new PathFigure();
		figure.setStartPoint(points.inner[0]);
		for (int i = 1; i < points.getCount(); i++)
		{
			LineSegment segment = new LineSegment();
			segment.setPoint(points.inner[i]);
			figure.getSegments().add(segment);
		}
		// With back null the loop starts at -1 and never runs; otherwise it walks from the last
		// back point to the first.
		for (int i = back == null ? -1 : back.getCount() - 1; i >= 0; i--)
		{
			LineSegment segment = new LineSegment();
			segment.setPoint(back.inner[i]);
			figure.getSegments().add(segment);
		}
		PathGeometry geometry = new PathGeometry();
		geometry.getFigures().add(figure);
		return geometry;
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		// Hit-test renders use the hit brush for the fill and the lines alike; otherwise the
		// outline falls back to the fill brush when the model has no outline.
		Brush brush = isHitTestRender ? getHitBrush() : _bollingerBandsOverlayModel.getActualBrush();
		Brush outline = isHitTestRender || _bollingerBandsOverlayModel.getActualOutline() == null ? brush : _bollingerBandsOverlayModel.getActualOutline();
		// Without band data only the base rendering happens, and the lines are skipped as well.
		if (_band.getData() == null)
		{
			return;
		}
		_band.setFill(brush);
		// In hit-test renders the band is drawn at full opacity, so its hit colour is not blended.
		_band.setOpacity(isHitTestRender ? 1.0 : _bollingerBandsOverlayModel.getActualAreaFillOpacity());
		context.renderPath(_band);
		Path[] lines = new Path[] { _lowerLine, _middleLine, _upperLine };
		for (int i = 0; i < lines.length; i++)
		{
			lines[i].setStroke(outline);
			lines[i].setStrokeThickness(_bollingerBandsOverlayModel.getThickness());
			context.renderPath(lines[i]);
		}
	}

	@Override
	public void exportViewShapes(SeriesVisualData seriesVisualData)
	{
		super.exportViewShapes(seriesVisualData);
		seriesVisualData.getShapes().add(new PathVisualData("lowerShape", _lowerLine));
		seriesVisualData.getShapes().add(new PathVisualData("middleShape", _middleLine));
		seriesVisualData.getShapes().add(new PathVisualData("upperShape", _upperLine));
		seriesVisualData.getShapes().add(new PathVisualData("bandShape", _band));
	}
}
