/*
 * Defines the delegate type for legend mouse callbacks that receive a sender and a
 * ChartLegendMouseEventArgs. combineCore and removeCore each create an anonymous instance of this
 * type and let FunctionDelegate fill its delegate list. Invoking that instance calls every listed
 * delegate in order, with the same arguments.
 */
package com.lorvotor.controls;

abstract class DataChartLegendMouseEventHandler extends com.lorvotor.controls.FunctionDelegate
{
	public DataChartLegendMouseEventHandler()
	{
	}
	
	/**
	 * The target and method name go straight to FunctionDelegate; the empty constructor above
	 * serves the anonymous combined instances.
	 */
	public DataChartLegendMouseEventHandler(java.lang.Object target, String method)
	{
		super(target, method);
	}
	
	public com.lorvotor.controls.FunctionDelegate combineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartLegendMouseEventHandler.staticCombineCore(source, handler);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		// A delegate of any other handler type fails these casts with ClassCastException.
		final DataChartLegendMouseEventHandler sourceT = (DataChartLegendMouseEventHandler)source;
		final DataChartLegendMouseEventHandler handlerT = (DataChartLegendMouseEventHandler)handler;
		final DataChartLegendMouseEventHandler result = new DataChartLegendMouseEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartLegendMouseEventArgs e)
			{
				// The loop bound is re-evaluated each iteration, so changes to the list during
				// dispatch change the number of calls.
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartLegendMouseEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		com.lorvotor.controls.FunctionDelegate.combineLists(result,sourceT,handlerT);
		return result;
	}

	public com.lorvotor.controls.FunctionDelegate removeCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartLegendMouseEventHandler.staticRemoveCore(source, handler);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		final DataChartLegendMouseEventHandler sourceT = (DataChartLegendMouseEventHandler)source;
		final DataChartLegendMouseEventHandler handlerT = (DataChartLegendMouseEventHandler)handler;
		final DataChartLegendMouseEventHandler result = new DataChartLegendMouseEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartLegendMouseEventArgs e)
			{
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartLegendMouseEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		FunctionDelegate.removeLists(result,sourceT,handlerT);
		// Only the source's list is checked: if it is empty after removeLists, the method returns
		// null instead of result.
		if ( sourceT.getDelegateList().size() < 1 )
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	abstract public void invoke(final java.lang.Object sender, final com.lorvotor.controls.ChartLegendMouseEventArgs e);
	
}
