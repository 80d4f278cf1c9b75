/*
 * Defines the delegate type for data chart mouse callbacks taking a sender and a
 * ChartMouseEventArgs. Each combine or remove makes a new anonymous instance, and FunctionDelegate
 * fills its delegate list. Its invoke calls each listed delegate in index order with unchanged
 * arguments.
 */
package com.lorvotor.controls;

abstract class DataChartMouseEventHandler extends com.lorvotor.controls.FunctionDelegate
{
	public DataChartMouseEventHandler()
	{
	}
	
	/**
	 * Passes the target and method name to FunctionDelegate; combined instances use the empty
	 * constructor instead.
	 */
	public DataChartMouseEventHandler(java.lang.Object target, String method)
	{
		super(target, method);
	}
	
	public com.lorvotor.controls.FunctionDelegate combineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartMouseEventHandler.staticCombineCore(source, handler);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		// Arguments of another delegate type make these casts throw ClassCastException.
		final DataChartMouseEventHandler sourceT = (DataChartMouseEventHandler)source;
		final DataChartMouseEventHandler handlerT = (DataChartMouseEventHandler)handler;
		final DataChartMouseEventHandler result = new DataChartMouseEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartMouseEventArgs e)
			{
				// The list size is re-read each time round, so list changes made by a handler
				// affect the rest of the dispatch.
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartMouseEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		com.lorvotor.controls.FunctionDelegate.combineLists(result,sourceT,handlerT);
		return result;
	}

	public com.lorvotor.controls.FunctionDelegate removeCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartMouseEventHandler.staticRemoveCore(source, handler);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		final DataChartMouseEventHandler sourceT = (DataChartMouseEventHandler)source;
		final DataChartMouseEventHandler handlerT = (DataChartMouseEventHandler)handler;
		final DataChartMouseEventHandler result = new DataChartMouseEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartMouseEventArgs e)
			{
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartMouseEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		FunctionDelegate.removeLists(result,sourceT,handlerT);
		// Returns null when the source's list is empty after removal, and the new combined
		// instance otherwise.
		if ( sourceT.getDelegateList().size() < 1 )
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	abstract public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartMouseEventArgs e);
	
}
