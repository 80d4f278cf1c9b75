package com.lorvotor.controls;

/**
 * Runs a data source's callbacks on the thread the data source is used from.
 */
public interface DataSourceExecutionContext
{
	void enqueueAction(DataSourceExecutionContextExecuteCallback callback);
	void executeDelayed(DataSourceExecutionContextExecuteCallback callback, int delayMilliseconds);
}
