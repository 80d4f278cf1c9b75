package com.lorvotor.controls;

/**
 *  This is an internal class wrapping a point with valid host data item.
 */
class OwnedPoint
{
	private Point _columnValues;
	private Object _ownerItem;
	private Point _point;

    /**
     *  Creates new instance.
     */
    public OwnedPoint()
    {
        // Column values start at (0, 0), so they are never null for a new instance. The point and
        // the owner item start null.
        setColumnValues(new Point(0.0, 0.0));
    }

	/**
	 * Getter/setter point.
	 */
	public Point setPoint(Point value)
	{
		_point = value;
		return value;
	}
	public Point getPoint()
	{
		return _point;
	}

	/**
	 * Getter/setter ownerItem.
	 */
	public Object setOwnerItem(Object value)
	{
		_ownerItem = value;
		return value;
	}
	public Object getOwnerItem()
	{
		return _ownerItem;
	}

	/**
	 * Getter/setter columnValues.
	 */
	public Point setColumnValues(Point value)
	{
		_columnValues = value;
		return value;
	}
	public Point getColumnValues()
	{
		return _columnValues;
	}


}
