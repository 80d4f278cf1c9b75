/*
 * Carries the page size, timeout, page-loaded callback and execution context that
 * AsyncVirtualDataSourceProviderWorker copies once in its constructor, so later changes to this
 * object do not reach a worker that already exists. The worker keeps only weak references to the
 * callback and the context.
 */
package com.lorvotor.controls;

/** 
 Settings for a worker that loads async Data Source pages.
*/
public class AsyncVirtualDataSourceDataProviderWorkerSettings
{
	private int _pageSizeRequested;
	public int setPageSizeRequested(int value)
	{
		this._pageSizeRequested = value;
		return value;
	}
	
	/** 
	Population size of each page.
	*/
	public int getPageSizeRequested()
	{
		return this._pageSizeRequested;
	}

	/**
	 * The worker uses this as the longest wait, in milliseconds, for a change signal while it has
	 * no running tasks.
	 */
	private int _timeoutMilliseconds;
	public int setTimeoutMilliseconds(int value)
	{
		this._timeoutMilliseconds = value;
		return value;
	}
	
	/** 
	Provider timeout in milliseconds.
	*/
	public int getTimeoutMilliseconds()
	{
		return this._timeoutMilliseconds;
	}

	private DataSourcePageLoadedCallback _pageLoaded;
	public DataSourcePageLoadedCallback setPageLoaded(DataSourcePageLoadedCallback value)
	{
		this._pageLoaded = value;
		return value;
	}
	
	
	public DataSourcePageLoadedCallback getPageLoaded()
	{
		return this._pageLoaded;
	}

	private DataSourceExecutionContext _executionContext;
	public DataSourceExecutionContext setExecutionContext(DataSourceExecutionContext value)
	{
		this._executionContext = value;
		return value;
	}
	
	public DataSourceExecutionContext getExecutionContext()
	{
		return this._executionContext;
	}
}
