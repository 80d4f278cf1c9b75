package com.lorvotor.controls;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The implementation behind a VirtualDataSource. Rows are read from pages of the provider: a row
 * whose page has not arrived reads as an unrealized placeholder (null) and its page is requested.
 * Pages arrive on the execution context and are kept, the least recently read first to go, up to
 * MaxCachedPages. The row count and schema are the ones the provider last reported.
 */
class VirtualDataSourceImplementation extends BaseDataSourceImplementation
{
	private DataSourceVirtualDataProvider _dataProvider;
	private DataSourceVirtualDataProvider _actualDataProvider;
	private ExternalVirtualDataSourceImpl _externalVirtualDataSource;
	private int _pageSizeRequested = 50;
	private int _maxCachedPages = 10;
	private int _actualPageSize;
	private int _actualCount;
	private LinkedHashMap<Integer, DataSourcePage> _pages = new LinkedHashMap<Integer, DataSourcePage>(16, 0.75f, true);
	private HashSet<Integer> _requestedPages = new HashSet<Integer>();
	private volatile int _cacheGeneration;
	/**
	 * Held here because providers may keep their callback only weakly.
	 */
	private DataSourcePageLoadedCallback _pageLoaded = new DataSourcePageLoadedCallback()
	{
		public void invoke(final DataSourcePage page, final int start, final int pageSize)
		{
			final int generation = _cacheGeneration;
			runOnExecutionContext(new DataSourceExecutionContextExecuteCallback()
			{
				public void invoke()
				{
					if (generation != _cacheGeneration)
					{
						return;
					}
					onPageLoaded(page, start, pageSize);
				}
			});
		}
	};

	public ExternalVirtualDataSourceImpl setExternalVirtualDataSource(ExternalVirtualDataSourceImpl value)
	{
		_externalVirtualDataSource = value;
		return value;
	}

	public DataSourceVirtualDataProvider setDataProvider(DataSourceVirtualDataProvider value)
	{
		_dataProvider = value;
		updateActualDataProvider(value);
		return value;
	}

	public DataSourceVirtualDataProvider getDataProvider()
	{
		return _dataProvider;
	}

	/**
	 * The provider that was set, else the one the VirtualDataSource resolves.
	 */
	@Override
	public DataSourceVirtualDataProvider getActualDataProvider()
	{
		if (_actualDataProvider == null && _dataProvider == null && _externalVirtualDataSource != null)
		{
			DataSourceVirtualDataProvider resolved = _externalVirtualDataSource.resolveDataProvider();
			if (resolved != null)
			{
				updateActualDataProvider(resolved);
			}
		}
		return _actualDataProvider;
	}

	/**
	 * The old provider is closed. The new one gets this source's sorts and filters, kept in sync,
	 * and is asked for its first page.
	 */
	private void updateActualDataProvider(DataSourceVirtualDataProvider provider)
	{
		if (provider == _actualDataProvider)
		{
			return;
		}
		if (_actualDataProvider != null)
		{
			detachDataProvider(_actualDataProvider);
			_actualDataProvider.setPageLoaded(null);
			getSortDescriptions().setSyncTarget(null);
			getFilterExpressions().setSyncTarget(null);
			_actualDataProvider.close();
		}
		_actualDataProvider = provider;
		_actualCount = 0;
		resetCache();
		if (provider != null)
		{
			attachDataProvider(provider);
			provider.setPageSizeRequested(_pageSizeRequested);
			provider.setPageLoaded(_pageLoaded);
			getSortDescriptions().setSyncTarget(provider.getSortDescriptions());
			getFilterExpressions().setSyncTarget(provider.getFilterExpressions());
			requestPage(0, DataSourcePageRequestPriority.HIGH);
		}
	}

	public void setPageSizeRequested(int value)
	{
		_pageSizeRequested = value;
		if (_actualDataProvider != null)
		{
			_actualDataProvider.setPageSizeRequested(value);
			refresh();
		}
	}

	public int getPageSizeRequested()
	{
		return _pageSizeRequested;
	}

	public void setMaxCachedPages(int value)
	{
		_maxCachedPages = value;
		evictPages();
	}

	public int getMaxCachedPages()
	{
		return _maxCachedPages;
	}

	/**
	 * The size of the pages that arrived, or the requested size before any did.
	 */
	public int getActualPageSize()
	{
		return _actualPageSize > 0 ? _actualPageSize : _pageSizeRequested;
	}

	@Override
	public boolean getIsVirtual()
	{
		return true;
	}

	@Override
	public boolean getIsSortingSupported()
	{
		return getActualDataProvider() != null && getActualDataProvider().getIsSortingSupported();
	}

	@Override
	public boolean getIsFilteringSupported()
	{
		return getActualDataProvider() != null && getActualDataProvider().getIsFilteringSupported();
	}

	@Override
	public boolean getIsItemIndexLookupSupported()
	{
		return getActualDataProvider() != null && getActualDataProvider().getIsItemIndexLookupSupported();
	}

	@Override
	public boolean getIsKeyIndexLookupSupported()
	{
		return getActualDataProvider() != null && getActualDataProvider().getIsKeyIndexLookupSupported();
	}

	@Override
	public int indexOfKey(Object[] key)
	{
		return getActualDataProvider() != null ? getActualDataProvider().indexOfKey(key) : -1;
	}

	@Override
	public int getActualCount()
	{
		return _actualCount;
	}

	@Override
	public boolean isPlaceholderItem(int index)
	{
		return findPage(index) == null;
	}

	/**
	 * Null for a row whose page has not arrived; that page is then requested.
	 */
	@Override
	public Object getItemAtIndex(int index)
	{
		if (index < 0 || index >= _actualCount)
		{
			return null;
		}
		DataSourcePage page = findPage(index);
		if (page == null)
		{
			requestPage(index / getActualPageSize(), DataSourcePageRequestPriority.HIGH);
			return null;
		}
		return page.getItemAtIndex(index % getActualPageSize());
	}

	private DataSourcePage findPage(int index)
	{
		DataSourcePage page = _pages.get(index / getActualPageSize());
		return page != null && index % getActualPageSize() < page.getCount() ? page : null;
	}

	public int getUnrealizedCount()
	{
		int realized = 0;
		for (Map.Entry<Integer, DataSourcePage> entry : _pages.entrySet())
		{
			int start = entry.getKey() * getActualPageSize();
			realized += Math.max(0, Math.min(entry.getValue().getCount(), _actualCount - start));
		}
		return Math.max(0, _actualCount - realized);
	}

	/**
	 * Only rows of the pages held are searched.
	 */
	@Override
	public int indexOfItem(Object item)
	{
		for (Map.Entry<Integer, DataSourcePage> entry : _pages.entrySet())
		{
			DataSourcePage page = entry.getValue();
			for (int i = 0; i < page.getCount(); i++)
			{
				Object candidate = page.getItemAtIndex(i);
				if (candidate == null ? item == null : candidate.equals(item))
				{
					return entry.getKey() * getActualPageSize() + i;
				}
			}
		}
		return -1;
	}

	@Override
	public int setFirstVisibleIndexRequested(int value)
	{
		super.setFirstVisibleIndexRequested(value);
		requestVisiblePages();
		return value;
	}

	@Override
	public int setLastVisibleIndexRequested(int value)
	{
		super.setLastVisibleIndexRequested(value);
		requestVisiblePages();
		return value;
	}

	private void requestVisiblePages()
	{
		int first = getFirstVisibleIndexRequested();
		int last = getLastVisibleIndexRequested();
		if (first < 0 || last < first)
		{
			return;
		}
		for (int page = first / getActualPageSize(); page <= last / getActualPageSize(); page++)
		{
			requestPage(page, DataSourcePageRequestPriority.HIGH);
		}
	}

	private void requestPage(int pageIndex, DataSourcePageRequestPriority priority)
	{
		if (_actualDataProvider == null || _pages.containsKey(pageIndex) || _requestedPages.contains(pageIndex))
		{
			return;
		}
		_requestedPages.add(pageIndex);
		_actualDataProvider.addPageRequest(pageIndex, priority);
	}

	private void runOnExecutionContext(DataSourceExecutionContextExecuteCallback action)
	{
		if (getExecutionContext() != null)
		{
			getExecutionContext().enqueueAction(action);
		}
		else
		{
			action.invoke();
		}
	}

	/**
	 * The provider may report from its loading thread; the change is applied on the execution
	 * context.
	 */
	@Override
	void onDataProviderSchemaChanged(final DataSourceDataProvider sender, final DataSourceDataProviderSchemaChangedEvent args)
	{
		runOnExecutionContext(new DataSourceExecutionContextExecuteCallback()
		{
			public void invoke()
			{
				if (sender != _actualDataProvider)
				{
					return;
				}
				_actualCount = args.getCount();
				VirtualDataSourceImplementation.super.onDataProviderSchemaChanged(sender, args);
			}
		});
	}

	private void onPageLoaded(DataSourcePage page, int start, int pageSize)
	{
		if (_actualDataProvider == null || pageSize <= 0)
		{
			return;
		}
		int pageIndex = start / pageSize;
		_actualPageSize = pageSize;
		_requestedPages.remove(pageIndex);
		_pages.put(pageIndex, page);
		evictPages();
		if (getUpdateNotifier() != null)
		{
			getUpdateNotifier().rangeActualized(start, page.getCount());
		}
	}

	private void evictPages()
	{
		Iterator<Integer> eldest = _pages.keySet().iterator();
		while (_pages.size() > Math.max(_maxCachedPages, 1))
		{
			eldest.next();
			eldest.remove();
		}
	}

	/**
	 * Drops every page held and every request pending; the VirtualDataSource's hook runs too.
	 */
	private void resetCache()
	{
		_cacheGeneration++;
		_pages.clear();
		_requestedPages.clear();
		_actualPageSize = 0;
		if (_actualDataProvider != null)
		{
			_actualDataProvider.removeAllPageRequests();
		}
		if (_externalVirtualDataSource != null)
		{
			_externalVirtualDataSource.resetCache();
		}
	}

	/**
	 * The rows are loaded anew, as the provider now sorts and filters them.
	 */
	@Override
	protected void refreshInternal()
	{
		resetCache();
		super.refreshInternal();
		requestPage(0, DataSourcePageRequestPriority.HIGH);
		requestVisiblePages();
	}
}
