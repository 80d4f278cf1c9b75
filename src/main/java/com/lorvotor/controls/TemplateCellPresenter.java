package com.lorvotor.controls;

/**
 * Hands a template cell's container to its column, which lets the app fill it. The native cell is
 * the same container cell template headers use.
 */
class TemplateCellPresenter extends CellPresenterBase
{
	private GridImplementation _grid;

	TemplateCellPresenter(GridCellBase container, GridImplementation grid)
	{
		super(container);
		_grid = grid;
	}

	public TemplateHeaderCell getTemplateCell()
	{
		return (TemplateHeaderCell)Cell;
	}

	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);

		TemplateColumnImplementation column = (TemplateColumnImplementation)_grid.getContainingColumn(model.getPath());
		if (model.isDirty("ContentOpacity") || model.isDirty("VirtualizationPercentage"))
		{
			double virtualizationPercentage = Math.min(1, Math.max(0, model.getVirtualizationPercentage()));
			getTemplateCell().getView().setAlpha((float)(model.getContentOpacity() * (1.0 - virtualizationPercentage)));
		}
		if (model.getIsContentDirty() && column != null)
		{
			column.prepareCreateOrUpdateCall((TemplateCellModel)model, getTemplateCell().getView());
		}
	}
}
