package com.lorvotor.controls;

class RowSeparatorModel extends CellModel
{
    /** Class constructor */
    public RowSeparatorModel()
    {
        super();
    }


    /** Creates a copy of the model for use in an export scenario */
    public CellModelExport createModelExport(CellModelExport modelExport)
    {
        // Reuses a supplied export object and creates a separator export only when none is given.
        return super.createModelExport(modelExport != null ? modelExport : new RowSeparatorModelExport());
    }
}
