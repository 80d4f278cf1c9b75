/*
 * Geometry made of a list of path figures; the list starts empty and setFigures can swap it for
 * another.
 */
package com.lorvotor.controls;

class PathGeometry extends Geometry
{
	private List__1<PathFigure> _figures = new List__1<PathFigure>(new TypeInfo(PathFigure.class));

	public List__1<PathFigure> setFigures(List__1<PathFigure> value)
	{
		_figures = value;
		return value;
	}

	public List__1<PathFigure> getFigures()
	{
		return _figures;
	}
}
