/*
 * Multicast callback called with a page, a start index and a page size, built on FunctionDelegate.
 * combineCore and removeCore each create a new anonymous instance whose delegate list is filled
 * from the two operands by FunctionDelegate.combineLists or removeLists. That instance's invoke
 * forwards the same three arguments to each listed delegate in order.
 */
package com.lorvotor.controls;

public abstract class DataSourcePageLoadedCallback extends FunctionDelegate
{
	public DataSourcePageLoadedCallback()
	{
		super();
	}

	public DataSourcePageLoadedCallback(Object target, String methodName)
	{
		super(target, methodName);
	}


	@Override
	public FunctionDelegate combineCore(FunctionDelegate b, FunctionDelegate a)
	{
		return staticCombineCore(b, a);
	}
	
	private static FunctionDelegate staticCombineCore(FunctionDelegate b, FunctionDelegate a)
	{
		DataSourcePageLoadedCallback callbackB = 
			(DataSourcePageLoadedCallback)b;
		DataSourcePageLoadedCallback callbackA = 
			(DataSourcePageLoadedCallback)a;
		
		DataSourcePageLoadedCallback combined = 
			new DataSourcePageLoadedCallback()
				{
					@Override
					public void invoke(DataSourcePage p1, int p2, int p3)
					{
						// p1, p2 and p3 correspond to page, start and pageSize of the abstract
						// invoke and are passed unchanged to every delegate.
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourcePageLoadedCallback singleDelegate =
								(DataSourcePageLoadedCallback)getDelegateList().get(i);
							singleDelegate.invoke(p1, p2, p3);
						}
					}
				};

				
		FunctionDelegate.combineLists(combined, callbackB, callbackA);
				
        return combined;
	}
	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate base)
	{
		return staticRemoveCore(a, base);
	}
	
	private static FunctionDelegate staticRemoveCore(FunctionDelegate b, FunctionDelegate a)
	{
		DataSourcePageLoadedCallback callbackB = 
			(DataSourcePageLoadedCallback)b;
		DataSourcePageLoadedCallback callbackA = 
			(DataSourcePageLoadedCallback)a;
		
		DataSourcePageLoadedCallback result = 
			new DataSourcePageLoadedCallback()
				{
					@Override
					public void invoke(DataSourcePage p1, int p2, int p3)
					{
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourcePageLoadedCallback singleDelegate =
								(DataSourcePageLoadedCallback)getDelegateList().get(i);
							singleDelegate.invoke(p1, p2, p3);
						}
					}
				};

				
		FunctionDelegate.removeLists(result, callbackB, callbackA);
				
        // Null is returned when the first operand's delegate list has fewer than one entry after
        // removeLists, so callers must handle a null result.
        if (callbackB.getDelegateList().size() < 1)
		{
			result = null;
		}
        return result;
	}
	
	public abstract void invoke(DataSourcePage page, int start, int pageSize);
}
