/*
 * Builds header cells as TextCellModel, all keyed "header", and on binding sets their text to the
 * containing column's title.
 */
package com.lorvotor.controls;

/**
 * A header that shows its column's title as text.
 */
class TextHeaderImplementation extends HeaderImplementation
{
	@Override
	protected CellModel createModelOverride(CellPath path)
	{
		return new TextCellModel();
	}

	public String getStyleKey(CellPath path, GridImplementation grid, Object dataContext)
	{
		return "header";
	}

	public void onDataBind(CellModel model, GridImplementation grid, Object dataContext)
	{
		super.onDataBind(model, grid, dataContext);
		// When no column contains the cell's path, the text becomes null, which the presenter
		// shows as an empty string.
		ColumnImplementation column = grid.getContainingColumn(model.getPath());
		((TextCellModel)model).setTextValue(column == null ? null : column.getActualTitle());
	}
}
