/*
 * Holds a grid position and span (row, column, row span, column span) with no validation. Each
 * setter stores its argument and returns it, and the four-argument constructor only calls the
 * setters.
 */
package com.lorvotor.controls;

class Module
{
	public Module()
	{
	}

	public Module(int row, int col, int rowWidth, int colWidth)
	{
		setRow(row);
		setColumn(col);
		setRowSpan(rowWidth);
		setColSpan(colWidth);
	}

	public int setRow(int value)
	{
		_row = value;
		return value;
	}

	public int getRow()
	{
		return _row;
	}

	public int setColumn(int value)
	{
		_column = value;
		return value;
	}

	public int getColumn()
	{
		return _column;
	}

	public int setRowSpan(int value)
	{
		_rowSpan = value;
		return value;
	}

	public int getRowSpan()
	{
		return _rowSpan;
	}

	/**
	 * Sets the column span.
	 */
	public int setColSpan(int value)
	{
		_colSpan = value;
		return value;
	}

	public int getColSpan()
	{
		return _colSpan;
	}

	private int _row;
	private int _column;
	private int _rowSpan;
	private int _colSpan;
}
