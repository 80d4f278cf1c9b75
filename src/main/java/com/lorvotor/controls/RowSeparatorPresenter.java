/*
 * Presenter for a row separator cell that adds nothing to the base presenter.
 */
package com.lorvotor.controls;

class RowSeparatorPresenter extends CellPresenterBase
{
    public RowSeparatorPresenter(GridCellBase cell)
    {

        super(cell);
    }

    
}
