/*
 * Supplies row separators to the grid: a style key chosen by whether the cell is a header, a
 * default background from the shared style repository, and a new separator model for each cell.
 */
package com.lorvotor.controls;

class RowSeparatorImplementation extends DefinitionBaseImplementation
{
    public RowSeparatorImplementation()
    {
    }


    public String getStyleKey(CellPath cellPath, GridImplementation impl, Object infernoContext)
    {
        boolean isHeaderCell = cellPath.getIsHeaderCell();
        // get the appropriate style
        String styleKey;
        // Header cells get headerRowSeparator; every other cell gets rowSeparator.
        if (isHeaderCell)
        {
            styleKey = "headerRowSeparator";
        }
        else
        {
            styleKey = "rowSeparator";
        }

        return styleKey;
    }

    protected Brush getDefaultBackgroundColor()
    {
        return GridStyleRepository.getRowSeparatorBackgroundColor();
    }

    protected CellModel createModelOverride(CellPath cellPath)
    {
        return new RowSeparatorModel();
    }
}
