/*
 * Carries the cell model and grid implementation for a cell event; each setter stores its argument
 * and returns it, so an assignment can be used as a value.
 */
package com.lorvotor.controls;

class GridCellEventArgs extends EventArgs
{
	public GridCellEventArgs ()
	{
	}
	// Cell
	private CellModel _cellModel;
	public CellModel setCellModel(CellModel value)
	{
		_cellModel = value;
		return value;
	}
	public CellModel getCellModel()
	{
		return _cellModel;
	}

	// Grid
	private GridImplementation _grid;
	public GridImplementation setGrid(GridImplementation value)
	{
		_grid = value;
		return value;
	}
	public GridImplementation getGrid()
	{
		return _grid;
	}
}
