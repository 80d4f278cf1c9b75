package com.lorvotor.controls;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the Android main looper, so work handed in from a loader thread reaches the
 * data source on the UI thread.
 */
class DefaultDataSourceExecutionContext implements DataSourceExecutionContext
{
	private Handler _handler;

	public DefaultDataSourceExecutionContext(Context context)
	{
		_handler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
	}

	public void enqueueAction(final DataSourceExecutionContextExecuteCallback callback)
	{
		_handler.post(new Runnable()
		{
			public void run()
			{
				callback.invoke();
			}
		});
	}

	public void executeDelayed(final DataSourceExecutionContextExecuteCallback callback, int delayMilliseconds)
	{
		_handler.postDelayed(new Runnable()
		{
			public void run()
			{
				callback.invoke();
			}
		}, delayMilliseconds);
	}
}
