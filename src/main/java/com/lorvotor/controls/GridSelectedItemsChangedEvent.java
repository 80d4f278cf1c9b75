/*
 * Public view of a selected-items change. It wraps the internal args and exposes the added and
 * removed lists as java.util.List through JavaListProxy.
 */
package com.lorvotor.controls;

import java.util.List;

public class GridSelectedItemsChangedEvent
{
    private final GridSelectedItemsChangedEventArgs _inner;

    GridSelectedItemsChangedEvent(GridSelectedItemsChangedEventArgs args)
    {
        _inner = args;
    }

    public List getAddedItems()
    {
        // A new proxy is built on each call rather than kept.
        return new JavaListProxy(_inner.getAddedItems());
    }

    public List getRemovedItems()
    {
        return new JavaListProxy(_inner.getRemovedItems());
    }
}
