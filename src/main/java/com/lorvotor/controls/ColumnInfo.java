package com.lorvotor.controls;

/**
 * Where one of the grid's actual columns lies: its left edge and width in pixels. The grid keeps
 * one per column for as long as the column is shown, so the unique id identifies the column.
 */
class ColumnInfo
{
	private static long _nextId = 1;

	private final long _uniqueID;
	private final ColumnImplementation _column;
	private int _x;
	private int _width;

	public ColumnInfo(ColumnImplementation column)
	{
		_uniqueID = _nextId++;
		_column = column;
	}

	public long getUniqueID()
	{
		return _uniqueID;
	}

	public ColumnImplementation getColumn()
	{
		return _column;
	}

	public int getX()
	{
		return _x;
	}

	public void setX(int value)
	{
		_x = value;
	}

	public int getWidth()
	{
		return _width;
	}

	public void setWidth(int value)
	{
		_width = value;
	}
}
