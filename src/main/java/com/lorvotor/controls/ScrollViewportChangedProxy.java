/*
 * Forwards each viewport change from the scroll view to the DataGridView's handler of the same
 * name.
 */
package com.lorvotor.controls;

class ScrollViewportChangedProxy implements ScrollViewportChanged {

    private DataGridView _grid;

    ScrollViewportChangedProxy(DataGridView grid) {
        _grid = grid;
    }

    @Override
    public void onScrollViewportChanged(int l, int t, int r, int b) {
        _grid.onScrollViewportChanged(l, t, r, b);
    }

}
