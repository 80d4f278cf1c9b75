package com.lorvotor.controls;

import java.util.ArrayList;

/**
 * The state and behaviour behind a BaseDataSource. Rows come from the actual data provider; when
 * sort descriptions or filter expressions are set and the provider does not sort or filter
 * itself, they come through a RearrangedListView over the provider instead, in sorted order and
 * only those every filter expression matches.
 */
abstract class BaseDataSourceImplementation
{
	private ExternalDataSourceImpl _externalDataSource;
	private DataSourceExecutionContext _executionContext;
	private DataSourceUpdateNotifier _updateNotifier;
	private int _firstVisibleIndexRequested = -1;
	private int _lastVisibleIndexRequested = -1;
	private boolean _deferAutoRefresh;
	private boolean _autoRefreshQueued;
	private SortDescriptionCollection _sortDescriptions = new SortDescriptionCollection();
	private FilterExpressionCollection _filterExpressions = new FilterExpressionCollection();
	private String[] _primaryKey;
	private String[] _propertiesRequested;
	private ArrayList<OnDataSourceSchemaChangedListener> _schemaChangedListeners = new ArrayList<OnDataSourceSchemaChangedListener>();
	private DataSourceSchema _actualSchema;
	private int _schemaCount = -1;
	private RearrangedListView _view;
	private boolean _viewRefreshed;
	private boolean _insertingItem;
	private DefaultDataProviderSchemaChangedListener _providerSchemaChangedListener = new DefaultDataProviderSchemaChangedListener(this);

	protected BaseDataSourceImplementation()
	{
		// A changed sort or filter takes effect at the next refresh.
		SyncableObservableCollectionChangedListener changed = new SyncableObservableCollectionChangedListener()
		{
			public void onChanged(Object args)
			{
				queueAutoRefresh();
			}
		};
		_sortDescriptions.addChangedListener(changed);
		_filterExpressions.addChangedListener(changed);
	}

	/**
	 * The provider the rows are read from, or null while there is none.
	 */
	public abstract DataSourceDataProvider getActualDataProvider();

	public ExternalDataSourceImpl setExternalDataSource(ExternalDataSourceImpl value)
	{
		_externalDataSource = value;
		return value;
	}

	/**
	 * Hooks this source up to a provider's schema and item changes.
	 */
	protected void attachDataProvider(DataSourceDataProvider provider)
	{
		provider.addOnSchemaChangedListener(_providerSchemaChangedListener);
		provider.setUpdateNotifier(new DefaultDataSourceDataProviderUpdateNotifier(this));
		provider.setExecutionContext(_executionContext);
		provider.setPropertiesRequested(_propertiesRequested);
	}

	protected void detachDataProvider(DataSourceDataProvider provider)
	{
		provider.removeOnSchemaChangedListener(_providerSchemaChangedListener);
		provider.setUpdateNotifier(null);
	}

	public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value)
	{
		_executionContext = value;
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().setExecutionContext(value);
		}
		return value;
	}

	public DataSourceExecutionContext getExecutionContext()
	{
		return _executionContext;
	}

	public DataSourceUpdateNotifier setUpdateNotifier(DataSourceUpdateNotifier value)
	{
		_updateNotifier = value;
		return value;
	}

	public DataSourceUpdateNotifier getUpdateNotifier()
	{
		return _updateNotifier;
	}

	public int setFirstVisibleIndexRequested(int value)
	{
		_firstVisibleIndexRequested = value;
		return value;
	}

	public int getFirstVisibleIndexRequested()
	{
		return _firstVisibleIndexRequested;
	}

	public int setLastVisibleIndexRequested(int value)
	{
		_lastVisibleIndexRequested = value;
		return value;
	}

	public int getLastVisibleIndexRequested()
	{
		return _lastVisibleIndexRequested;
	}

	public boolean getIsVirtual()
	{
		return false;
	}

	/**
	 * A provider that cannot sort or filter is sorted and filtered here.
	 */
	public boolean getIsSortingSupported()
	{
		return true;
	}

	public boolean getIsFilteringSupported()
	{
		return true;
	}

	public boolean getIsItemIndexLookupSupported()
	{
		return true;
	}

	/**
	 * Keys are looked up by reading each row's key properties.
	 */
	public boolean getIsKeyIndexLookupSupported()
	{
		return true;
	}

	public boolean setDeferAutoRefresh(boolean value)
	{
		_deferAutoRefresh = value;
		return value;
	}

	public boolean getDeferAutoRefresh()
	{
		return _deferAutoRefresh;
	}

	public SortDescriptionCollection getSortDescriptions()
	{
		return _sortDescriptions;
	}

	public FilterExpressionCollection getFilterExpressions()
	{
		return _filterExpressions;
	}

	public String[] setPrimaryKey(String[] value)
	{
		_primaryKey = value;
		return value;
	}

	public String[] getPrimaryKey()
	{
		return _primaryKey;
	}

	/**
	 * The key that was set, else the schema's.
	 */
	public String[] getActualPrimaryKey()
	{
		if (_primaryKey != null)
		{
			return _primaryKey;
		}
		return _actualSchema != null ? _actualSchema.getPrimaryKey() : null;
	}

	public String[] setPropertiesRequested(String[] value)
	{
		_propertiesRequested = value;
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().setPropertiesRequested(value);
		}
		return value;
	}

	public String[] getPropertiesRequested()
	{
		return _propertiesRequested;
	}

	/**
	 * Indexes in notifications are the provider's only while no view rearranges the rows.
	 */
	public boolean getNotifyUsingSourceIndexes()
	{
		return _view == null;
	}

	public DataSourceSchema getActualSchema()
	{
		return _actualSchema;
	}

	public int getActualCount()
	{
		if (_view != null)
		{
			return viewItems().getCount();
		}
		DataSourceDataProvider provider = getActualDataProvider();
		return provider != null ? provider.getActualCount() : 0;
	}

	public boolean isPlaceholderItem(int index)
	{
		return false;
	}

	public Object getItemAtIndex(int index)
	{
		if (_view != null)
		{
			return viewItems().getItem(index);
		}
		DataSourceDataProvider provider = getActualDataProvider();
		if (provider instanceof DataSourceSupportsIndexedAccess)
		{
			return ((DataSourceSupportsIndexedAccess)provider).getItemAtIndex(index);
		}
		return null;
	}

	public Object getItemProperty(Object item, String propertyName)
	{
		DataSourceDataProvider provider = getActualDataProvider();
		if (item == null || provider == null)
		{
			return null;
		}
		return provider.getItemValue(item, propertyName);
	}

	public Object getItemPropertyAtIndex(int index, String propertyName)
	{
		return getItemProperty(getItemAtIndex(index), propertyName);
	}

	public int indexOfItem(Object item)
	{
		if (_view != null)
		{
			return viewItems().indexOf(item);
		}
		DataSourceDataProvider provider = getActualDataProvider();
		return provider != null ? provider.indexOfItem(item) : -1;
	}

	/**
	 * The index of the first row whose key properties equal the key's values, in order, or -1.
	 */
	public int indexOfKey(Object[] key)
	{
		String[] primaryKey = getActualPrimaryKey();
		if (primaryKey == null || key == null || key.length != primaryKey.length)
		{
			return -1;
		}
		int count = getActualCount();
		for (int i = 0; i < count; i++)
		{
			Object item = getItemAtIndex(i);
			boolean equal = item != null;
			for (int k = 0; equal && k < primaryKey.length; k++)
			{
				Object value = getItemProperty(item, primaryKey[k]);
				equal = value == null ? key[k] == null : value.equals(key[k]);
			}
			if (equal)
			{
				return i;
			}
		}
		return -1;
	}

	public void addOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
	{
		_schemaChangedListeners.add(listener);
	}

	public void removeOnSchemaChangedListener(OnDataSourceSchemaChangedListener listener)
	{
		_schemaChangedListeners.remove(listener);
	}

	/**
	 * The provider re-sends the same schema when it initializes; that repeat is not passed on.
	 */
	void onDataProviderSchemaChanged(DataSourceDataProvider sender, DataSourceDataProviderSchemaChangedEvent args)
	{
		if (args.getSchema() == _actualSchema && args.getCount() == _schemaCount)
		{
			return;
		}
		_actualSchema = args.getSchema();
		_schemaCount = args.getCount();
		onSchemaChanged();
	}

	/**
	 * Rearranges the rows for the new schema and tells the schema listeners, the public data
	 * source being the sender.
	 */
	protected void onSchemaChanged()
	{
		refreshView();
		DataSource sender = _externalDataSource != null ? _externalDataSource.getDataSource() : null;
		DataSourceSchemaChangedEvent args = new DataSourceSchemaChangedEvent(_actualSchema, getActualCount());
		for (OnDataSourceSchemaChangedListener listener : new ArrayList<OnDataSourceSchemaChangedListener>(_schemaChangedListeners))
		{
			listener.onSchemaChanged(sender, args);
		}
	}

	/**
	 * Changes of the items are told to the provider, which passes them back through on*Item.
	 */
	public void notifySetItem(int index, Object oldItem, Object newItem)
	{
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().notifySetItem(index, oldItem, newItem);
		}
	}

	public void notifyClearItems()
	{
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().notifyClearItems();
		}
	}

	public void notifyInsertItem(int index, Object newItem)
	{
		if (getActualDataProvider() != null)
		{
			// The provider may resolve its schema again on a first item, which rebuilds the view
			// with that item already in it.
			_viewRefreshed = false;
			_insertingItem = true;
			getActualDataProvider().notifyInsertItem(index, newItem);
			_insertingItem = false;
			_viewRefreshed = false;
		}
	}

	public void notifyRemoveItem(int index, Object oldItem)
	{
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().notifyRemoveItem(index, oldItem);
		}
	}

	void onSetItem(int index, Object oldItem, Object newItem)
	{
		if (_view != null)
		{
			_view.notifySetItem(index, oldItem, newItem);
		}
		else if (_updateNotifier != null)
		{
			_updateNotifier.notifySetItem(index, oldItem, newItem);
		}
	}

	void onClearItems()
	{
		// The view ignores a clear of its source, so it is built anew.
		if (_view != null)
		{
			refreshView();
		}
		else if (_updateNotifier != null)
		{
			_updateNotifier.notifyClearItems();
		}
	}

	void onInsertItem(int index, Object newItem)
	{
		if (_view != null)
		{
			if (!_viewRefreshed)
			{
				_view.notifyInsertItem(index, newItem);
			}
		}
		else if (_updateNotifier != null)
		{
			_updateNotifier.notifyInsertItem(index, newItem);
		}
	}

	void onRemoveItem(int index, Object oldItem)
	{
		if (_view != null)
		{
			_view.notifyRemoveItem(index, oldItem);
		}
		else if (_updateNotifier != null)
		{
			_updateNotifier.notifyRemoveItem(index, oldItem);
		}
	}

	/**
	 * At most one refresh is pending at a time; none is queued while deferred or without an
	 * execution context.
	 */
	public void queueAutoRefresh()
	{
		if (_deferAutoRefresh || _autoRefreshQueued || _executionContext == null)
		{
			return;
		}
		_autoRefreshQueued = true;
		_executionContext.enqueueAction(new DataSourceExecutionContextExecuteCallback()
		{
			public void invoke()
			{
				doRefreshInternal();
			}
		});
	}

	/**
	 * Runs the pending refresh now, if one is pending and refresh is not deferred.
	 */
	public void flushAutoRefresh()
	{
		doRefreshInternal();
	}

	private void doRefreshInternal()
	{
		if (_deferAutoRefresh || !_autoRefreshQueued)
		{
			_autoRefreshQueued = false;
			return;
		}
		_autoRefreshQueued = false;
		refreshInternal();
	}

	public void refresh()
	{
		refreshInternal();
	}

	protected void refreshInternal()
	{
		if (getActualDataProvider() != null)
		{
			getActualDataProvider().refresh();
		}
		refreshView();
	}

	/**
	 * Builds the view anew from the current sorts and filters, or drops it when there are none or
	 * the provider applies them itself, then tells the update notifier to read every row again.
	 */
	protected void refreshView()
	{
		final DataSourceDataProvider provider = getActualDataProvider();
		_view = null;
		if (provider instanceof DataSourceSupportsIndexedAccess && _actualSchema != null
			&& (needsLocalSort(provider) || needsLocalFilter(provider)))
		{
			RearrangedListView view = new RearrangedListView((DataSourceSupportsIndexedAccess)provider);
			if (needsLocalSort(provider))
			{
				int count = _sortDescriptions.size();
				String[] properties = new String[count];
				SortDirection[] directions = new SortDirection[count];
				for (int i = 0; i < count; i++)
				{
					properties[i] = _sortDescriptions.get(i).getPropertyName();
					directions[i] = _sortDescriptions.get(i).getDirection();
				}
				view.setSortComparer(new DataSourcePropertiesComparer(properties, directions, provider));
			}
			if (needsLocalFilter(provider))
			{
				final DataSourceSchema schema = _actualSchema;
				view.setFilter(new RearrangedListViewFilter()
				{
					public boolean invoke(Object value)
					{
						for (int i = 0; i < _filterExpressions.size(); i++)
						{
							if (!_filterExpressions.get(i).match(value, provider, schema))
							{
								return false;
							}
						}
						return true;
					}
				});
			}
			view.setUpdateNotifier(new SupportsDataChangeNotifications()
			{
				public void notifyClearItems()
				{
					if (_updateNotifier != null)
						_updateNotifier.notifyClearItems();
				}

				public void notifyInsertItem(int index, Object newItem)
				{
					if (_updateNotifier != null)
						_updateNotifier.notifyInsertItem(index, newItem);
				}

				public void notifyRemoveItem(int index, Object oldItem)
				{
					if (_updateNotifier != null)
						_updateNotifier.notifyRemoveItem(index, oldItem);
				}

				public void notifySetItem(int index, Object oldItem, Object newItem)
				{
					if (_updateNotifier != null)
						_updateNotifier.notifySetItem(index, oldItem, newItem);
				}
			});
			_view = view;
			_viewRefreshed = _insertingItem;
			view.refresh();
		}
		else if (_updateNotifier != null)
		{
			_updateNotifier.notifyClearItems();
		}
	}

	private boolean needsLocalSort(DataSourceDataProvider provider)
	{
		return _sortDescriptions.size() > 0 && !provider.getIsSortingSupported();
	}

	private boolean needsLocalFilter(DataSourceDataProvider provider)
	{
		return _filterExpressions.size() > 0 && !provider.getIsFilteringSupported();
	}

	@SuppressWarnings("unchecked")
	private List__1<Object> viewItems()
	{
		return (List__1<Object>)_view.getView();
	}
}
