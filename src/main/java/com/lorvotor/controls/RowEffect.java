/*
 * A grid effect bound to a single row path. It applies only to a row equal to that path, and it
 * replaces the path with the base class's adjusted value when rows are inserted or removed.
 */
package com.lorvotor.controls;

class RowEffect extends GridEffect
{
    private RowPath _path;

    public RowPath setPath(RowPath value)

    {
        return _path = value;
    }

    public RowPath getPath()

    {
        return _path;
    }

    public RowEffect()
    {
    }

    public boolean appliesToRow(RowPath path, VisualModel model)
    {
        RowPath rowPath = getPath();
        // Needs a path set beforehand, since equals is called on the stored path.
        return rowPath.equals(path);
    }

    public void onRowInsertedAt(RowPath path)
    {
        RowPath rowPath = getPath();
        // The adjusted path is cast to CellPath before it is stored.
        setPath(((CellPath) modifyRowForInsertion(rowPath, path)));
    }

    public void onRowRemovedAt(RowPath path)
    {
        RowPath rowPath = getPath();
        setPath(((CellPath) modifyRowForRemoval(rowPath, path)));
}
}
