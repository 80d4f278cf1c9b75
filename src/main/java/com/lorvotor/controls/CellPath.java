package com.lorvotor.controls;

/**
 * Identifies a cell by its row and the index of its column among the grid's actual columns.
 */
class CellPath extends RowPath
{
	private int _column;

	public CellPath(boolean isHeaderCell, int row, int column)
	{
		super(isHeaderCell, row);
		_column = column;
	}

	public int getColumn()
	{
		return _column;
	}

	public boolean getIsHeaderCell()
	{
		return getIsHeader();
	}

	@Override
	public boolean equals(Object obj)
	{
		return super.equals(obj) && ((CellPath)obj)._column == _column;
	}

	@Override
	public int hashCode()
	{
		return super.hashCode() * 17 + _column;
	}
}
