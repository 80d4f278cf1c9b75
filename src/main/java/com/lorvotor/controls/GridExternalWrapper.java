/*
 * Adapts a DataGridView to IExternalGrid by forwarding content-size changes to the grid and
 * building data sources and columns on request. Each column factory creates a column, assigns the
 * key, and returns only its implementation object.
 */
package com.lorvotor.controls;

class GridExternalWrapper
	implements IExternalGrid
{
	private DataGridView _grid;

	GridExternalWrapper(DataGridView grid)
	{
		_grid = grid;
	}

	public void onContentSizeChanged()
	{
		_grid.refreshContentSize();
	}

	public DataSource createLocalDataSource(Object model)
	{
		// The source takes the grid's context, so it is created after the grid exists, and the
		// model is set before it is returned.
		LocalDataSource retSource = new LocalDataSource(_grid.getContext());
		retSource.setData(model);
		return retSource;
	}

	public TextColumnImplementation createTextColumn(String key)
	{
		TextColumn retColumn = new TextColumn();
		retColumn.setKey(key);
		return retColumn.getImplementation();
	}

	public NumericColumnImplementation createNumericColumn(String key)
	{
		NumericColumn retColumn = new NumericColumn();
		retColumn.setKey(key);
		return retColumn.getImplementation();
	}

	public DateTimeColumnImplementation createDateTimeColumn(String key)
	{
		DateTimeColumn retColumn = new DateTimeColumn();
		retColumn.setKey(key);
		return retColumn.getImplementation();
	}

	public ImageColumnImplementation createImageColumn(String key)
	{
		ImageColumn retColumn = new ImageColumn();
		retColumn.setKey(key);
		return retColumn.getImplementation();
	}

	public TemplateColumnImplementation createTemplateColumn(String key)
	{
		TemplateColumn retColumn = new TemplateColumn();
		retColumn.setKey(key);
		return retColumn.getImplementation();
	}
}
