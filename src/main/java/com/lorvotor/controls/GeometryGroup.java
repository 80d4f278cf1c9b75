/*
 * Groups geometries: the child collection is created once and returned as is, so callers add
 * children to it.
 */
package com.lorvotor.controls;

class GeometryGroup extends Geometry
{
	private GeometryCollection _children = new GeometryCollection();

	public GeometryCollection getChildren()
	{
		return _children;
	}
}
