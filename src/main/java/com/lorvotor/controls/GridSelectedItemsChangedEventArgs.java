/*
 * Event data for a change in the selected items, carrying the added and removed objects as two
 * lists that are set separately.
 */
package com.lorvotor.controls;

class GridSelectedItemsChangedEventArgs extends EventArgs
{
    private IList__1<Object> _addedItems;

    public IList__1<Object> getAddedItems()
    {
        return _addedItems;
    }
    /**
     * The setter returns the value it stored, so an assignment can sit inside an expression.
     */
    public IList__1<Object> setAddedItems(IList__1<Object> value)
    {
        _addedItems = value;
        return value;
    }

    private IList__1<Object> _removedItems;

    public IList__1<Object> getRemovedItems()
    {
        return _removedItems;
    }
    public IList__1<Object> setRemovedItems(IList__1<Object> value)
    {
        _removedItems = value;
        return value;
    }
}
