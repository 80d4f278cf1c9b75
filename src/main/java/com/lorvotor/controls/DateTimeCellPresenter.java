/*
 * Pushes DateTimeCellModel changes into a DateTimeCell's text view. When the content is dirty it
 * reformats the value if the value or the format changed, then maps the remaining model properties
 * onto the view.
 */
package com.lorvotor.controls;

class DateTimeCellPresenter extends CellPresenterBase
{
    //region ContentCell
    public DateTimeCell getDateTimeCell()
    {
        return (DateTimeCell) Cell;
    }
    //endregion

    public DateTimeCellPresenter(GridCellBase cell)
    {
        super(cell);
    }
    @Override
    protected void modelUpdatedOverride(CellModel cellModel)
    {
        super.modelUpdatedOverride(cellModel);
        // Cast requires the presenter to be fed DateTimeCellModel instances only.
        DateTimeCellModel dateTimeCellModel = (DateTimeCellModel)cellModel;

        if (cellModel.getIsContentDirty())
        {
            // The render value is computed before setText so the view shows the freshly formatted
            // text.
            if (cellModel.isDirty("DateTimeValue") || cellModel.isDirty("DateTimeFormat"))
            {
                updateRenderValue(dateTimeCellModel);
                getDateTimeCell().getTextView().setText(dateTimeCellModel.getRenderValue());
            }

            ContentCellModelHelper.propertyMapper(dateTimeCellModel, getDateTimeCell().getTextView(), Cell);
        }
    }

    private void updateRenderValue(DateTimeCellModel m)
    {
        m.setRenderValue(m.format(m.getDateTimeValue()));
    }
}
