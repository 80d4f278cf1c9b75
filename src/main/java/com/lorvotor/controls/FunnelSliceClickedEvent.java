package com.lorvotor.controls;

/**
 * The FunnelSliceClickedEvent data.
 */
public class FunnelSliceClickedEvent {

    //region Properties

    /**
     * Sets the clicked item.
     */
    Object setItem(Object value) {
        // Setters are package-private so only the chart fills the event; listeners see getters
        // only.
        return _item = value;
    }
    private Object _item;
    public Object getItem() {
        return _item;
    }

    /**
     * Sets the index of the slice clicked.
     */
    int setIndex(int value) {
        return _index = value;
    }
    private int _index;
    public int getIndex() {
        return _index;
    }

    //endregion Properties
}
