/*
 * Plain holder pairing a legend entry's text and UI element with its series control and data
 * context, with no behavior beyond storing them.
 */
package com.lorvotor.controls;

class LegendItemInfo {

    /**************************PRIVATE********************************/

    private String _text;
    private UIElement _legendItem;
    private Control _series;
    private DataContext _dataContext;

    /**************************PROPERTIES*****************************/

    public String setText(String value) {
        _text = value;
        return value;
    }

    public String getText() {
        return _text;
    }

    public UIElement setLegendItem(UIElement value) {
        _legendItem = value;
        return value;
    }

    public UIElement getLegendItem() {
        return _legendItem;
    }

    public Control setSeries(Control value) {
        _series = value;
        return value;
    }

    public Control getSeries() {
        return _series;
    }

    public DataContext setDataContext(DataContext value) {
        _dataContext = value;
        return value;
    }

    public DataContext getDataContext() {
        return _dataContext;
    }
}
