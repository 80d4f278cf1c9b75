/*
 * Plain data holder for one tooltip's position, index, size and order. It has no logic, and each
 * setter returns the value it stores so assignments can be chained.
 */
package com.lorvotor.controls;

class ItemTooltipCollisionInfo
{
	//region Position
	private Point _position;
	public Point setPosition(Point value)
	{
		this._position = value;
		return value;
	}
	public Point getPosition()
	{
		return this._position;
	}
	//endregion

	//region Index
	private int _index;
	public int setIndex(int value)
	{
		this._index = value;
		return value;
	}
	public int getIndex()
	{
		return this._index;
	}
	//endregion

	//region Width
	private double _width;
	public double setWidth(double value)
	{
		this._width = value;
		return value;
	}
	public double getWidth()
	{
		return this._width;
	}
	//endregion

	//region Height
	private double _height;
	public double setHeight(double value)
	{
		this._height = value;
		return value;
	}
	public double getHeight()
	{
		return this._height;
	}
	//endregion

	//region Order
	private double _order;
	public double setOrder(double value)
	{
		this._order = value;
		return value;
	}
	public double getOrder()
	{
		return this._order;
	}
	//endregion

	public ItemTooltipCollisionInfo()
	{
	}
}
