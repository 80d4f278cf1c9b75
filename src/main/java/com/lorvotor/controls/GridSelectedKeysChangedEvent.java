/*
 * Public view of a selected-keys change. It wraps the internal args and exposes the added and
 * removed primary keys as java.util.List through JavaListProxy.
 */
package com.lorvotor.controls;

import java.util.List;

public class GridSelectedKeysChangedEvent
{
    private final GridSelectedKeysChangedEventArgs _inner;

    GridSelectedKeysChangedEvent(GridSelectedKeysChangedEventArgs args)
    {
        _inner = args;
    }

    /**
     * Reads the added keys; a fresh proxy is created on every call.
     */
    public List<PrimaryKeyValue> getAddedItems()
    {
        return new JavaListProxy(_inner.getAddedKeys());
    }

    public List<PrimaryKeyValue> getRemovedItems()
    {
        return new JavaListProxy(_inner.getRemovedKeys());
    }
}
