package com.lorvotor.controls;

/**
 * A provider that serves its rows a page at a time. Each requested page comes back through the
 * page-loaded callback, possibly on another thread; the row count and schema come through the
 * provider's schema-changed listeners.
 */
public interface DataSourceVirtualDataProvider extends DataSourceDataProvider
{
	void addPageRequest(int pageIndex, DataSourcePageRequestPriority priority);
	void removeAllPageRequests();
	/**
	 * Stops loading; the provider serves no more pages.
	 */
	void close();
	DataSourcePageLoadedCallback setPageLoaded(DataSourcePageLoadedCallback value);
	int setPageSizeRequested(int value);
}
