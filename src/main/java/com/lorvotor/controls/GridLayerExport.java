/*
 * Holds a named layer of cell exports and turns it into a text record. Cells are added or cleared
 * one at a time. serialize writes the name and then each cell's own serialize output.
 * scaleFromDevicePixels passes the same options object to every cell in turn.
 */
package com.lorvotor.controls;

class GridLayerExport
{
    private String _name;
    public String getName()
    {
        return _name;
    }
    public String setName(String value)
    {
        _name = value;
        return value;
    }

    private List__1<CellModelExport> _cells;
    public List__1<CellModelExport> getCells()
    {
        return _cells;
    }

    public GridLayerExport(String name)
    {
        this.setName(name);
        // The list is created empty here, so a new layer serializes as the name followed by an
        // empty "cells: []".
        this._cells = new List__1<CellModelExport>(new TypeInfo(CellModelExport.class));
    }

    public void add(CellModelExport cell)
    {
        this._cells.add(cell);
    }

    public void clear()
    {
        this._cells.clear();
    }

    public String serialize()
    {
        IGStringBuilder sb = new IGStringBuilder();
        sb.appendLine("{");
        sb.appendLine(StringHelper.add(StringHelper.add("name: \"", this.getName()), "\", cells: ["));
        // Cells are read by index from the inner array up to getCount. The separator is written
        // only before the last index, so three cells produce "a, b, c" with no trailing comma.
        for (int ii = 0; ii < this._cells.getCount(); ii++)
        {
            sb.append(this._cells.inner[ii].serialize());
            if (ii < this._cells.getCount() - 1)
            {
                sb.append(", ");
            }
        }
        // The two openers go out with appendLine, but the cells and the closing "]}" share one
        // unbroken line.
        sb.append("]");
        sb.append("}");
        return sb.toString();
    }

    public void scaleFromDevicePixels(VisualDataPixelScalingOptions options)
    {
        // Each cell is visited once in list order through the enumerator, with the same options
        // object.
        IEnumerator__1<CellModelExport> enumerator = this.getCells().getEnumerator();
        while (enumerator.moveNext())
        {
            CellModelExport cell = enumerator.getCurrent();
            cell.scaleFromDevicePixels(options);
        }
    }
}
