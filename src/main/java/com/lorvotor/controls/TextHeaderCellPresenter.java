/*
 * Refreshes a text header cell when its model's content is dirty. The text view's text is reset
 * only if TextValue changed, while the other mapped properties are applied on every content
 * update.
 */
package com.lorvotor.controls;

/**
 * Shows a text header cell's text and look on its TextHeaderCell.
 */
class TextHeaderCellPresenter extends CellPresenterBase
{
	public TextHeaderCellPresenter(GridCellBase container)
	{
		super(container);
	}

	public TextHeaderCell getTextHeaderCell()
	{
		return (TextHeaderCell)Cell;
	}

	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);

		TextCellModel cellModel = (TextCellModel)model;
		if (model.getIsContentDirty())
		{
			if (model.isDirty("TextValue"))
			{
				// A null TextValue renders as an empty string, and that render value is what the
				// view shows.
				cellModel.setRenderValue(cellModel.getTextValue() == null ? "" : cellModel.getTextValue());
				getTextHeaderCell().getTextView().setText(cellModel.getRenderValue());
			}
			ContentCellModelHelper.propertyMapper(cellModel, getTextHeaderCell().getTextView(), Cell);
		}
	}
}
