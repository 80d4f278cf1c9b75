package com.lorvotor.controls;

/**
 * An effect on part of the grid. Paths it holds are moved as rows are inserted or removed.
 */
abstract class GridEffect
{
	public boolean appliesToColumn(ColumnInfo column, VisualModel model)
	{
		return false;
	}

	/**
	 * A data row at or after the inserted one moves down by one; the path keeps its kind.
	 */
	protected RowPath modifyRowForInsertion(RowPath path, RowPath inserted)
	{
		if (path == null || path.getIsHeader() || path.getRow() < inserted.getRow())
		{
			return path;
		}
		return withRow(path, path.getRow() + 1);
	}

	/**
	 * A data row after the removed one moves up by one; the removed row itself is gone (null).
	 */
	protected RowPath modifyRowForRemoval(RowPath path, RowPath removed)
	{
		if (path == null || path.getIsHeader() || path.getRow() < removed.getRow())
		{
			return path;
		}
		if (path.getRow() == removed.getRow())
		{
			return null;
		}
		return withRow(path, path.getRow() - 1);
	}

	private static RowPath withRow(RowPath path, int row)
	{
		if (path instanceof CellPath)
		{
			return new CellPath(false, row, ((CellPath)path).getColumn());
		}
		return new RowPath(false, row);
	}
}
