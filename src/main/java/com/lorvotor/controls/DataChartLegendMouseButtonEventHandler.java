/*
 * Defines the multicast delegate type for legend mouse-button callbacks, which take a sender and a
 * DataChartLegendMouseButtonEventArgs. Combining or removing builds a new anonymous instance whose
 * invoke walks its own delegate list in index order. It casts each entry back to this type and
 * passes the same sender and arguments on. FunctionDelegate.combineLists and removeLists fill that
 * list; this class adds only the typed dispatch loop and the null result for an emptied source.
 */
package com.lorvotor.controls;

abstract class DataChartLegendMouseButtonEventHandler extends com.lorvotor.controls.FunctionDelegate
{
	/**
	 * Used by the combined instances built below, which carry no target or method of their own.
	 */
	public DataChartLegendMouseButtonEventHandler()
	{
	}
	
	public DataChartLegendMouseButtonEventHandler(java.lang.Object target, String method)
	{
		super(target, method);
	}
	
	public com.lorvotor.controls.FunctionDelegate combineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartLegendMouseButtonEventHandler.staticCombineCore(source, handler);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		// Both casts throw ClassCastException if either delegate is of another delegate type; a
		// null reference passes the cast unchanged.
		final DataChartLegendMouseButtonEventHandler sourceT = (DataChartLegendMouseButtonEventHandler)source;
		final DataChartLegendMouseButtonEventHandler handlerT = (DataChartLegendMouseButtonEventHandler)handler;
		final DataChartLegendMouseButtonEventHandler result = new DataChartLegendMouseButtonEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartLegendMouseButtonEventArgs e)
			{
				// The size is read again on every pass, so entries added to or removed from the
				// list while handlers run change how many get called.
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartLegendMouseButtonEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		com.lorvotor.controls.FunctionDelegate.combineLists(result,sourceT,handlerT);
		return result;
	}

	public com.lorvotor.controls.FunctionDelegate removeCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		return DataChartLegendMouseButtonEventHandler.staticRemoveCore(source, handler);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate source, final FunctionDelegate handler)
	{
		final DataChartLegendMouseButtonEventHandler sourceT = (DataChartLegendMouseButtonEventHandler)source;
		final DataChartLegendMouseButtonEventHandler handlerT = (DataChartLegendMouseButtonEventHandler)handler;
		final DataChartLegendMouseButtonEventHandler result = new DataChartLegendMouseButtonEventHandler()
		{
			public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartLegendMouseButtonEventArgs e)
			{
				for( int i = 0; i < this.getDelegateList().size(); i++ )
				{
					((DataChartLegendMouseButtonEventHandler)this.getDelegateList().get(i)).invoke(sender,e);
				}
			}
		};
		FunctionDelegate.removeLists(result,sourceT,handlerT);
		// Null comes back when the source's list has no entries once removeLists has run, so
		// callers receive null rather than an empty delegate.
		if ( sourceT.getDelegateList().size() < 1 )
		{
			return null;
		}
		else
		{
			return result;
		}
	}

	abstract public void invoke(final java.lang.Object sender, final com.lorvotor.controls.DataChartLegendMouseButtonEventArgs e);
	
}
