package com.lorvotor.controls;

/** 
 Requests a DataSource page to load asynchronously.
*/
public class AsyncDataSourcePageRequest
{
	/**
	Constructor.
	*/
	public AsyncDataSourcePageRequest(int index, int retryDelay)
	{
		// A new request always starts not done and has no task holder. Its completion is known
		// only once a holder with a Future is set.
		this._isDone = false;
		this._index = index;
		this._retryDelay = retryDelay;
	}

	private int _index;
	public int setIndex(int value)
	{
		this._index = value;
		return value;
	}
	
	/** 
	Index of the page to load.
	*/
	public int getIndex()
	{
		return this._index;
	}

	/**
	 * The delay is in milliseconds. The worker passes twice this value to the next retry.
	 */
	private int _retryDelay;
	public int setRetryDelay(int value)
	{
		this._retryDelay = value;
		return value;
	}
	
	/** 
	Milliseconds to wait before retry.
	*/
	public int getRetryDelay()
	{
		return this._retryDelay;
	}

	private AsyncDataSourcePageTaskHolder _pageTask;
	public AsyncDataSourcePageTaskHolder setTaskHolder(AsyncDataSourcePageTaskHolder value)
	{
		this._pageTask = value;
		return value;
	}
	
	/** 
	Holder for an object that can track the completion of the task.
	*/
	public AsyncDataSourcePageTaskHolder getTaskHolder()
	{
		return this._pageTask;
	}

	private boolean _isDone;
	public boolean setIsDone(boolean value)
	{
		this._isDone = value;
		return value;
	}
	
	/** 
	Whether the task is done running.
	*/
	public boolean getIsDone()
	{
		return this._isDone;
	}
}
