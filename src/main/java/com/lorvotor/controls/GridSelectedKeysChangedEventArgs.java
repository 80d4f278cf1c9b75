/*
 * Event data for a change in the selected primary keys, with added and removed keys kept as two
 * lists, each set on its own.
 */
package com.lorvotor.controls;

class GridSelectedKeysChangedEventArgs extends EventArgs
{
    private IList__1<PrimaryKeyValue> _addedKeys;

    public IList__1<PrimaryKeyValue> getAddedKeys()
    {
        return _addedKeys;
    }
    /**
     * Both setters here return the value they stored, so a call can be used inside a larger
     * expression.
     */
    public IList__1<PrimaryKeyValue> setAddedKeys(IList__1<PrimaryKeyValue> value)
    {
        _addedKeys = value;
        return value;
    }

    private IList__1<PrimaryKeyValue> _removedKeys;

    public IList__1<PrimaryKeyValue> getRemovedKeys()
    {
        return _removedKeys;
    }
    public IList__1<PrimaryKeyValue> setRemovedKeys(IList__1<PrimaryKeyValue> value)
    {
        _removedKeys = value;
        return value;
    }
}
