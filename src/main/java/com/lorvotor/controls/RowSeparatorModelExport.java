/*
 * Export form of a row separator, serialized as the base export under the type name RowSeparator.
 */
package com.lorvotor.controls;

class RowSeparatorModelExport extends CellModelExport
{
    protected void serializeOverride(IGStringBuilder sb)
    {
        super.serializeOverride(sb);
    }


    protected String getType()
    {
        return "RowSeparator";
    }
}
