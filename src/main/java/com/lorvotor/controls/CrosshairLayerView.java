/*
 * Holds two Line objects whose endpoints and visibility the layer sets through hideLines and
 * showLines; each of those calls marks the view dirty, and renderOverride then strokes each
 * visible line as a path in the model's actual brush and thickness.
 */
package com.lorvotor.controls;

/**
 * Draws the crosshair lines across the plot area, in the layer's brush.
 */
class CrosshairLayerView extends AnnotationLayerView
{
	/**
	 * Reused across renders; only their coordinates and visibility change.
	 */
	private Line _verticalLine = new Line();
	private Line _horizontalLine = new Line();

	public CrosshairLayerView(CrosshairLayerImplementation model)
	{
		super(model);
	}

	public void hideLines()
	{
		_verticalLine.setVisibility(Visibility.COLLAPSED);
		_horizontalLine.setVisibility(Visibility.COLLAPSED);
		makeDirty();
	}

	/**
	 * Lines through the crossing point from edge to edge of the viewport.
	 */
	public void showLines(Rect viewport, Point crossing, Visibility verticalVisibility, Visibility horizontalVisibility)
	{
		// For example, crossing (40,70) in a viewport spanning 0..200 wide and 0..100 tall gives a
		// vertical line (40,0)-(40,100) and a horizontal line (0,70)-(200,70).
		_verticalLine.setX1(crossing.getX());
		_verticalLine.setX2(crossing.getX());
		_verticalLine.setY1(viewport._top);
		_verticalLine.setY2(viewport._bottom);
		_verticalLine.setVisibility(verticalVisibility);
		_horizontalLine.setX1(viewport._left);
		_horizontalLine.setX2(viewport._right);
		_horizontalLine.setY1(crossing.getY());
		_horizontalLine.setY2(crossing.getY());
		_horizontalLine.setVisibility(horizontalVisibility);
		makeDirty();
	}

	@Override
	protected void renderOverride(RenderingContext context, boolean isHitTestRender)
	{
		super.renderOverride(context, isHitTestRender);
		// Hit-test renders leave the lines out, so only the base rendering takes part in hit
		// testing.
		if (isHitTestRender)
		{
			return;
		}
		Line[] lines = new Line[] { _verticalLine, _horizontalLine };
		for (int i = 0; i < lines.length; i++)
		{
			// Any visibility other than VISIBLE skips the line.
			if (lines[i].getVisibility() != Visibility.VISIBLE)
			{
				continue;
			}
			LineGeometry geometry = new LineGeometry();
			geometry.setStartPoint(new Point(lines[i].getX1(), lines[i].getY1()));
			geometry.setEndPoint(new Point(lines[i].getX2(), lines[i].getY2()));
			Path path = new Path();
			path.setData(geometry);
			path.setStroke(getModel().getActualBrush());
			path.setStrokeThickness(getModel().getThickness());
			context.renderPath(path);
		}
	}
}
