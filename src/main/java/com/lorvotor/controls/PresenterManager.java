package com.lorvotor.controls;

import android.content.Context;

/**
 * Gives each cell model its presenter, creating the presenter and its native cell the first time.
 * A model keeps its presenter when it is recycled for another cell of the same kind.
 */
class PresenterManager
{
	private GridImplementation _grid;

	public PresenterManager(GridImplementation grid)
	{
		_grid = grid;
	}

	public ICellPresenter getCellPresenter(Context context, CellModel model)
	{
		ICellPresenter presenter = model.getPresenter();
		if (presenter == null)
		{
			presenter = createPresenter(context, model);
			model.setPresenter(presenter);
		}
		return presenter;
	}

	private ICellPresenter createPresenter(Context context, CellModel model)
	{
		if (model instanceof TemplateHeaderCellModel)
		{
			return new TemplateHeaderCellPresenter(new TemplateHeaderCell(context), _grid);
		}
		if (model instanceof TemplateCellModel)
		{
			return new TemplateCellPresenter(new TemplateHeaderCell(context), _grid);
		}
		if (model instanceof NumericCellModel)
		{
			return new NumericCellPresenter(new NumericCell(context));
		}
		if (model instanceof DateTimeCellModel)
		{
			return new DateTimeCellPresenter(new DateTimeCell(context));
		}
		if (model instanceof ImageCellModel)
		{
			return new ImageCellPresenter(new ImageCell(context));
		}
		if (model instanceof RowSeparatorModel)
		{
			return new RowSeparatorPresenter(new GridCellBase(context));
		}
		if (model.getPath() != null && model.getPath().getIsHeaderCell())
		{
			return new TextHeaderCellPresenter(new TextHeaderCell(context));
		}
		return new TextCellPresenter(new TextCell(context));
	}
}
