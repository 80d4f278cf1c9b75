package com.lorvotor.controls;

/**
 * Defines a kind of cell: creates its models, gives them their default look when they attach,
 * binds them to their data and names their style. A property change is passed on to the grid the
 * definition belongs to, which then attaches its cells again.
 */
abstract class DefinitionBaseImplementation
{
	private Object _externalObject;
	private GridImplementation _grid;

	public Object setExternalObject(Object value)
	{
		_externalObject = value;
		return value;
	}

	public Object getExternalObject()
	{
		return _externalObject;
	}

	public GridImplementation setGrid(GridImplementation value)
	{
		_grid = value;
		return value;
	}

	public GridImplementation getGrid()
	{
		return _grid;
	}

	protected abstract CellModel createModelOverride(CellPath path);

	public abstract String getStyleKey(CellPath path, GridImplementation grid, Object dataContext);

	protected Brush getDefaultBackgroundColor()
	{
		return GridStyleRepository.getDefaultBackgroundColor();
	}

	protected Brush getDefaultTextColor()
	{
		return GridStyleRepository.getTextCellTextColor();
	}

	protected FontInfo getDefaultFontInfo()
	{
		return GridStyleRepository.getTextCellFontInfo();
	}

	protected void onPropertyChanged(String propertyName, CellPropertyAnimationType animationType, Object oldValue, Object newValue)
	{
		GridImplementation grid = getGrid();
		if (grid != null)
		{
			grid.onDefinitionPropertyChanged(this, propertyName);
		}
	}

	/**
	 * Raises the change of a property the user set again, so the grid applies it anew. The base
	 * has no such property of its own.
	 */
	protected boolean replayUserProperty(String propertyName)
	{
		return false;
	}

	/**
	 * Gives the cell this definition's default look.
	 */
	public void onAttaching(CellModel model, GridImplementation grid, Object dataContext)
	{
		model.setBackground(getDefaultBackgroundColor());
		model.setSelectedBackground(GridStyleRepository.getDefaultSelectedBackground());
		model.setTextColor(getDefaultTextColor());
		model.setFontInfo(getDefaultFontInfo());
	}

	/**
	 * Binds the cell to its data; the base resolves the cell's style key from it.
	 */
	public void onDataBind(CellModel model, GridImplementation grid, Object dataContext)
	{
		model.setStyleKey(getStyleKey(model.getPath(), grid, dataContext));
	}
}
