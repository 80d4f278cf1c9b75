/*
 * Adapts the grid to IViewportManager: a viewport move passes both deltas unchanged to the given
 * DataGridView's scrollTo.
 */
package com.lorvotor.controls;

class GridViewportManager implements IViewportManager
{
    private DataGridView _grid;

    GridViewportManager(DataGridView grid)
    {
        this._grid = grid;
    }

    @Override
    public void moveViewportTo(int leftDelta, int rightDelta)
    {
        this._grid.scrollTo(leftDelta, rightDelta);
    }
}
