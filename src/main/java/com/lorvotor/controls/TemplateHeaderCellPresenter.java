/*
 * Presenter for template header cells. On each model update it looks up the column's
 * TemplateHeaderImplementation by the model's column index and fades the cell's container. It then
 * hands the model and container to that implementation for the create-or-update callback.
 */
package com.lorvotor.controls;

class TemplateHeaderCellPresenter extends CellPresenterBase
{
	public TemplateHeaderCell getTemplateCell()
	{
		return (TemplateHeaderCell)Cell;
	}

	private GridImplementation _grid;

	TemplateHeaderCellPresenter(GridCellBase container, GridImplementation grid)
	{
		super(container);

		this._grid = grid;
	}

	/**
	 * Called when the model was updated for the cell presenter
	 */
	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);

		ColumnImplementation col = (ColumnImplementation)(Object)(_grid.getActualColumns().getItem(model.getPath().getColumn()));
		TemplateHeaderImplementation implementation = (TemplateHeaderImplementation)(col.getHeader());
		if (model.isDirty("ContentOpacity") || model.isDirty("VirtualizationPercentage"))
		{
			// fade the content by the virtualization percentage
			double heightPct = Math.min(1, Math.max(0, model.getVirtualizationPercentage()));
			// The virtualization percentage is clamped to 0..1 first; for example, content opacity
			// 0.8 at 0.25 gives 0.8 × 0.75 = 0.6.
			double opacity = model.getContentOpacity() * (1.0 - heightPct);

			this.getTemplateCell().getView().setAlpha((float)opacity);
		}

		implementation.prepareCreateOrUpdateCall((TemplateHeaderCellModel)model, this.getTemplateCell().getView());
	}
}
