package com.lorvotor.controls;

import java.util.concurrent.Future;

/** 
 Holder for an object that can track the completion of the task.
*/
public class AsyncDataSourcePageTaskHolder
{
	/**
	 * This is null until setTask is called. The worker calls isDone and isCancelled on it, so it
	 * must be set before the request is in the running list.
	 */
	private Future _task;
	public Future setTask(Future value)
	{
		this._task = value;
		return value;
	}
	public Future getTask()
	{
		return this._task;
	}
}
