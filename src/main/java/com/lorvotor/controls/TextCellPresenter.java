/*
 * Turns a text cell model into displayed text. When the content is dirty and the text, format or
 * original value changed, it computes the render value and sets it on the TextView. It then lets
 * ContentCellModelHelper map the model onto the text view and cell.
 */
package com.lorvotor.controls;

/**
 * Responsible for the visual state and updates of a text cell.
 */
class TextCellPresenter extends CellPresenterBase
{
	public TextCellPresenter(GridCellBase container)
	{
		super(container);
	}

	/**
	 * Returns the text cell.
	 */
	public TextCell getTextCell()
	{
		return ((TextCell)(Cell));
	}

	/**
	 * Called when the model was updated for the cell presenter
	 */
	protected void modelUpdatedOverride(CellModel model)
	{
		super.modelUpdatedOverride(model);

		TextCellModel cellModel = (TextCellModel)(model);
		if (model.getIsContentDirty())
		{
			if (model.isDirty("TextValue") || model.isDirty("FormatString") || model.isDirty("OriginalValue"))
			{
				// With a format string, the text value takes precedence over the original value as
				// the single argument; for example, "%.2f" with original value 3.14159 and no text
				// renders "3.14".
				if (cellModel.getFormatString() != null)
				{
					Object arg = cellModel.getOriginalValue();
					if (cellModel.getTextValue() != null)
					{
						arg = cellModel.getTextValue();
					}
					
					cellModel.setRenderValue(String.format(cellModel.getFormatString(), arg));
				}
				else if (cellModel.getTextValue() != null)
				{
					cellModel.setRenderValue(cellModel.getTextValue());
				}
				else if (cellModel.getOriginalValue() == null)
				{
					// Without a format, text or original value, the cell renders an empty string.
					cellModel.setRenderValue("");
				}
				else
				{
					cellModel.setRenderValue(cellModel.getOriginalValue().toString());
				}
				getTextCell().getTextView().setText(cellModel.getRenderValue());
			}
			ContentCellModelHelper.propertyMapper(cellModel, this.getTextCell().getTextView(), this.Cell);
		}
	}
}
