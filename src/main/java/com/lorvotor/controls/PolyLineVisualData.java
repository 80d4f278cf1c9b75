/*
 * Exported form of a polyline: it takes the polyline's points through copyPoints, can scale them
 * by a viewport, and serializes them under the type "Polyline".
 */
package com.lorvotor.controls;

class PolyLineVisualData extends PrimitiveVisualData
{
	private PointCollection _points;

	public PolyLineVisualData(String name, Polyline polyline)
	{
		super(name, polyline);
		_points = copyPoints(polyline.getPoints());
	}

	@Override
	protected String getType()
	{
		return "Polyline";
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
