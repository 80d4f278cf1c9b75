/*
 * Defines the delegate type for data chart mouse-button callbacks, which receive a sender and the
 * DataChartMouseButtonEventArgs wrapper. Combining and removing each return a fresh anonymous
 * instance. Its delegate list is populated by FunctionDelegate.combineLists or removeLists. Its
 * invoke forwards the same sender and arguments to each listed delegate in list order.
 */
package com.lorvotor.controls;

abstract class DataChartMouseButtonEventHandler extends com.lorvotor.controls.FunctionDelegate
{
	public DataChartMouseButtonEventHandler()
	{
	}
	
	/**
	 * Binds a target object and method name through FunctionDelegate; the no-argument form exists
	 * for the anonymous combined instances.
	 */
	public DataChartMouseButtonEventHandler(java.lang.Object target, String method)
	{
		super(target, method);
	}
	
	public com.lorvotor.controls.FunctionDelegate combineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartMouseButtonEventHandler.staticCombineCore(source, handler);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		// ClassCastException is thrown here if either argument belongs to a different delegate
		// type.
		final DataChartMouseButtonEventHandler sourceT = (DataChartMouseButtonEventHandler)source;
		final DataChartMouseButtonEventHandler handlerT = (DataChartMouseButtonEventHandler)handler;
		final DataChartMouseButtonEventHandler result = new DataChartMouseButtonEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartMouseButtonEventArgs e)
			{
				// Because size() is called on every iteration, handlers added or removed
				// mid-dispatch alter how many entries run.
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartMouseButtonEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		com.lorvotor.controls.FunctionDelegate.combineLists(result,sourceT,handlerT);
		return result;
	}

	public com.lorvotor.controls.FunctionDelegate removeCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartMouseButtonEventHandler.staticRemoveCore(source, handler);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		final DataChartMouseButtonEventHandler sourceT = (DataChartMouseButtonEventHandler)source;
		final DataChartMouseButtonEventHandler handlerT = (DataChartMouseButtonEventHandler)handler;
		final DataChartMouseButtonEventHandler result = new DataChartMouseButtonEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartMouseButtonEventArgs e)
			{
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartMouseButtonEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		FunctionDelegate.removeLists(result,sourceT,handlerT);
		// After removeLists, an empty source list yields null; otherwise the freshly built result
		// is returned.
		if ( sourceT.getDelegateList().size() < 1 )
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	abstract public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartMouseButtonEventArgs e);
	
}
