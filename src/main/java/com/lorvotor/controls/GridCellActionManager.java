package com.lorvotor.controls;

/**
 * The actions of one cell: each raises the matching cell event of its grid. Clicks are always
 * wanted; the pointer actions only while the grid has a handler for them.
 */
class GridCellActionManager implements CellActionManager
{
	private GridImplementation _grid;
	private CellModel _model;

	GridCellActionManager(GridImplementation grid, CellModel model)
	{
		_grid = grid;
		_model = model;
	}

	public void pointerDownCell()
	{
		_grid.raiseCellEvent(_grid.CellPointerDown, _model);
	}

	public void pointerUpCell()
	{
		_grid.raiseCellEvent(_grid.CellPointerUp, _model);
	}

	public void previewPointerDownCell()
	{
		_grid.raiseCellEvent(_grid.CellPreviewPointerDown, _model);
	}

	public void previewPointerUpCell()
	{
		_grid.raiseCellEvent(_grid.CellPreviewPointerUp, _model);
	}

	public void clickCell()
	{
		_grid.raiseCellEvent(_grid.CellClicked, _model);
	}

	public boolean getIsClickActionDesired()
	{
		return true;
	}

	public boolean getIsPreviewPointerDownActionDesired()
	{
		return _grid.CellPreviewPointerDown != null;
	}

	public boolean getIsPreviewPointerUpActionDesired()
	{
		return _grid.CellPreviewPointerUp != null;
	}

	public boolean getIsPointerDownActionDesired()
	{
		return _grid.CellPointerDown != null;
	}

	public boolean getIsPointerUpActionDesired()
	{
		return _grid.CellPointerUp != null;
	}
}
