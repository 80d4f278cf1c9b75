/*
 * Adapts a BaseDataSourceImplementation to the DataSource interface: each overridden method
 * forwards straight to the wrapped implementation and returns its result unchanged, with no checks
 * or caching in this class. The constructor links the two sides: it gives the implementation an
 * ExternalDataSourceImpl built around this wrapper, then installs a default execution context made
 * from the supplied Context. Callers may later replace that execution context through
 * setExecutionContext. The Context is also kept so that subclasses can read it through getContext.
 */
package com.lorvotor.controls;

import android.content.Context;

/**
 * Base class which wraps an implementation of a data source.
 */
public class BaseDataSource implements DataSource
{
    /**
     * Package-private, so only code in this package can reach the implementation that every
     * delegating method uses.
     */
    BaseDataSourceImplementation getImplementation()
    {
        return _implementation;
    }

    /**
     * Returns the Context given to the constructor, the same one used to build the default
     * execution context.
     */
    protected Context getContext()
    {
        return _context;
    }

    private Context _context;

    /**
     * As the only constructor and package-private, it limits construction and subclassing to
     * classes in this package. Both fields are assigned before the two setup calls below, so any
     * call back into this object during them finds them set.
     */
    BaseDataSource(BaseDataSourceImplementation implementation, Context context)
    {
        _context = context;
        _implementation = implementation;

        // Create an external data source proxy.
        implementation.setExternalDataSource(new ExternalDataSourceImpl(this));

        // Initialize default execution context
        _implementation.setExecutionContext(new DefaultDataSourceExecutionContext(context));
    }

    /**
     * Assigned once in the constructor and never reassigned in this class.
     */
    private BaseDataSourceImplementation _implementation;


    @Override
    public DataSourceUpdateNotifier getUpdateNotifier()
    {
        return _implementation.getUpdateNotifier();
    }

    /**
     * Returns whatever the implementation's setter returns; the other setters here pass their
     * results back in the same way.
     */
    @Override
    public DataSourceUpdateNotifier setUpdateNotifier(DataSourceUpdateNotifier value)
    {
        return _implementation.setUpdateNotifier(value);
    }

    @Override
    public int getFirstVisibleIndexRequested()
    {
        return _implementation.getFirstVisibleIndexRequested();
    }

    @Override
    public int setFirstVisibleIndexRequested(int value)
    {
        return _implementation.setFirstVisibleIndexRequested(value);
    }

    @Override
    public int getLastVisibleIndexRequested()
    {
        return _implementation.getLastVisibleIndexRequested();
    }

    @Override
    public int setLastVisibleIndexRequested(int value)
    {
        return _implementation.setLastVisibleIndexRequested(value);
    }

    @Override
    public boolean getIsVirtual()
    {
        return _implementation.getIsVirtual();
    }

    @Override
    public boolean getIsSortingSupported()
    {
        return _implementation.getIsSortingSupported();
    }

    @Override
    public boolean getIsItemIndexLookupSupported()
    {
        return _implementation.getIsItemIndexLookupSupported();
    }

    @Override
    public boolean getIsKeyIndexLookupSupported()
    {
        return _implementation.getIsKeyIndexLookupSupported();
    }

    /**
     * The deferral flag lives in the implementation; queueAutoRefresh and flushAutoRefresh below
     * also go there, so this wrapper adds no batching of its own.
     */
    @Override
    public boolean setDeferAutoRefresh(boolean value)
    {
        return _implementation.setDeferAutoRefresh(value);
    }

    @Override
    public boolean getDeferAutoRefresh()
    {
        return _implementation.getDeferAutoRefresh();
    }

    @Override
    public SortDescriptionCollection getSortDescriptions()
    {
        return _implementation.getSortDescriptions();
    }

    @Override
    public boolean getIsFilteringSupported()
    {
        return _implementation.getIsFilteringSupported();
    }

    @Override
    public FilterExpressionCollection getFilterExpressions()
    {
        return _implementation.getFilterExpressions();
    }

    @Override
    public String[] getActualPrimaryKey()
    {
        return _implementation.getActualPrimaryKey();
    }

    @Override
    public boolean getNotifyUsingSourceIndexes()
    {
        return _implementation.getNotifyUsingSourceIndexes();
    }

    @Override
    public String[] getPrimaryKey()
    {
        return _implementation.getPrimaryKey();
    }

    @Override
    public String[] setPrimaryKey(String[] value)
    {
        return _implementation.setPrimaryKey(value);
    }

    @Override
    public String[] getPropertiesRequested()
    {
        return _implementation.getPropertiesRequested();
    }

    @Override
    public String[] setPropertiesRequested(String[] value)
    {
        return _implementation.setPropertiesRequested(value);
    }

    /**
     * The key array is forwarded as given, with no length check here against getPrimaryKey or
     * getActualPrimaryKey.
     */
    @Override
    public int indexOfKey(Object[] key)
    {
        return _implementation.indexOfKey(key);
    }

    @Override
    public DataSourceSchema getActualSchema()
    {
        return _implementation.getActualSchema();
    }

    @Override
    public int getActualCount()
    {
        return _implementation.getActualCount();
    }

    @Override
    public DataSourceExecutionContext getExecutionContext()
    {
        return _implementation.getExecutionContext();
    }

    /**
     * Replaces, through the implementation, the DefaultDataSourceExecutionContext installed by the
     * constructor.
     */
    public void setExecutionContext(DataSourceExecutionContext value)
    {
        _implementation.setExecutionContext(value);
    }

    @Override
    public boolean isPlaceholderItem(int index)
    {
        return _implementation.isPlaceholderItem(index);
    }

    @Override
    public Object getItemAtIndex(int index)
    {
        return _implementation.getItemAtIndex(index);
    }

    @Override
    public Object getItemProperty(Object item, String propertyName)
    {
        return _implementation.getItemProperty(item, propertyName);
    }

    @Override
    public Object getItemPropertyAtIndex(int index, String propertyName)
    {
        return _implementation.getItemPropertyAtIndex(index, propertyName);
    }

    /**
     * Listeners are stored by the implementation; this wrapper keeps no list of its own.
     */
    @Override
    public void addOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
    {
        _implementation.addOnSchemaChangedListener(listener);
    }

    @Override
    public void removeOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
    {
        _implementation.removeOnSchemaChangedListener(listener);
    }

    /**
     * Change notifications go straight to the implementation; the index and items are not checked
     * here.
     */
    @Override
    public void notifySetItem(int index, Object oldItem, Object newItem)
    {
        _implementation.notifySetItem(index, oldItem, newItem);
    }

    @Override
    public void notifyClearItems()
    {
        _implementation.notifyClearItems();
    }

    @Override
    public void notifyInsertItem(int index, Object newItem)
    {
        _implementation.notifyInsertItem(index, newItem);
    }

    @Override
    public void notifyRemoveItem(int index, Object oldItem)
    {
        _implementation.notifyRemoveItem(index, oldItem);
    }

    @Override
    public void queueAutoRefresh()
    {
        _implementation.queueAutoRefresh();
    }

    @Override
    public void flushAutoRefresh()
    {
        _implementation.flushAutoRefresh();
    }

    /**
     * Refresh work is done entirely by the implementation.
     */
    @Override
    public void refresh()
    {
        _implementation.refresh();
    }

    /**
     * Lookup is done by the implementation; the item is passed on unchanged.
     */
    @Override
    public int indexOfItem(Object item)
    {
        return _implementation.indexOfItem(item);
    }
}
