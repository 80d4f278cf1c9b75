package com.lorvotor.controls;

class PathFigureUtil
{
	/**
	 * A new figure with the same start point, closing and line segments, so segments added to it
	 * leave the original as it was.
	 */
	public static PathFigure duplicate(PathFigure figure)
	{
		PathFigure copy = new PathFigure();
		copy.setStartPoint(figure.getStartPoint());
		copy.setIsClosed(figure.getIsClosed());
		for (int i = 0; i < figure.getSegments().getCount(); i++)
		{
			LineSegment segment = new LineSegment();
			segment.setPoint(((LineSegment)figure.getSegments().inner[i]).getPoint());
			copy.getSegments().add(segment);
		}
		return copy;
	}
}
