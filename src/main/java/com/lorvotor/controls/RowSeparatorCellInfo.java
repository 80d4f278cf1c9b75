/*
 * Cell info for a row separator that keeps its model as the separator type, alongside the base
 * class's generic CellModel view.
 */
package com.lorvotor.controls;

// instances are only created from within this package
public class RowSeparatorCellInfo extends CellInfo
{
    private RowSeparatorModel _rowSeparatorModel;

    RowSeparatorCellInfo(RowSeparatorModel rowSeparatorModel, GridImplementation gridImpl)
    {
        super((CellModel)rowSeparatorModel, gridImpl);
        _rowSeparatorModel = rowSeparatorModel;
    }

    RowSeparatorModel getRowSeparatorModel()
    {
        return _rowSeparatorModel;
    }
}
