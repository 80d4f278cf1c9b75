package com.lorvotor.controls;

/**
 * Identifies a row of the grid: the header row or a data row by its displayed index.
 */
class RowPath
{
	private boolean _isHeader;
	private int _row;

	public RowPath(boolean isHeader, int row)
	{
		_isHeader = isHeader;
		_row = row;
	}

	public boolean getIsHeader()
	{
		return _isHeader;
	}

	public int getRow()
	{
		return _row;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null || obj.getClass() != getClass())
		{
			return false;
		}
		RowPath other = (RowPath)obj;
		return other._isHeader == _isHeader && other._row == _row;
	}

	@Override
	public int hashCode()
	{
		return (_isHeader ? 1 : 0) + _row * 31;
	}
}
