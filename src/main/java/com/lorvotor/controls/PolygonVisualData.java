/*
 * Exported form of a polygon: it takes the polygon's points through copyPoints, can scale them by
 * a viewport, and serializes them under the type "Polygon".
 */
package com.lorvotor.controls;

class PolygonVisualData extends PrimitiveVisualData
{
	private PointCollection _points;

	public PolygonVisualData(String name, Polygon polygon)
	{
		super(name, polygon);
		_points = copyPoints(polygon.getPoints());
	}

	@Override
	protected String getType()
	{
		return "Polygon";
	}

	@Override
	public void scaleByViewport(Rect viewport)
	{
		scalePoints(_points, viewport);
	}

	@Override
	protected void serializeData(IGStringBuilder sb)
	{
		// Writes the points entry followed by a trailing comma, as one line.
		sb.appendLine("points: " + serializePoints(_points) + ", ");
	}
}
