/*
 * Multicast callback that receives a FilterFactory and returns a FilterExpression, built on
 * FunctionDelegate. combineCore and removeCore each build a new anonymous instance and fill its
 * delegate list from the two operands through FunctionDelegate.combineLists or removeLists. That
 * instance's invoke calls every listed delegate with the same factory.
 */
package com.lorvotor.controls;

public abstract class DataSourceFilterBuilderBuildCallback extends FunctionDelegate
{
	public DataSourceFilterBuilderBuildCallback()
	{
		super();
	}

	public DataSourceFilterBuilderBuildCallback(Object target, String methodName)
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
		DataSourceFilterBuilderBuildCallback callbackB = 
			(DataSourceFilterBuilderBuildCallback)b;
		DataSourceFilterBuilderBuildCallback callbackA = 
			(DataSourceFilterBuilderBuildCallback)a;
		
		DataSourceFilterBuilderBuildCallback combined = 
			new DataSourceFilterBuilderBuildCallback()
				{
					@Override
					public FilterExpression invoke(FilterFactory factory)
					{
						// Every delegate runs, but only the last one's expression is returned;
						// earlier results are overwritten, and an empty list returns null.
						FilterExpression result = null;
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourceFilterBuilderBuildCallback singleDelegate =
								(DataSourceFilterBuilderBuildCallback)getDelegateList().get(i);
								result = singleDelegate.invoke(factory);
						}
						
						return result;
					}
				};

				
		FunctionDelegate.combineLists(combined, callbackB, callbackA);
				
        return combined;
	}
	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate base)
	{
		// The first parameter is passed on as b, so the null check below tests the list of
		// removeCore's a.
		return staticRemoveCore(a, base);
	}
	
	private static FunctionDelegate staticRemoveCore(FunctionDelegate b, FunctionDelegate a)
	{
		DataSourceFilterBuilderBuildCallback callbackB = 
			(DataSourceFilterBuilderBuildCallback)b;
		DataSourceFilterBuilderBuildCallback callbackA = 
			(DataSourceFilterBuilderBuildCallback)a;
		
		DataSourceFilterBuilderBuildCallback result = 
			new DataSourceFilterBuilderBuildCallback()
				{
					@Override
					public FilterExpression invoke(FilterFactory factory)
					{
						FilterExpression resultExpression = null;
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourceFilterBuilderBuildCallback singleDelegate =
								(DataSourceFilterBuilderBuildCallback)getDelegateList().get(i);
							resultExpression = singleDelegate.invoke(factory);
						}
						
						return resultExpression;
					}
				};

				
		FunctionDelegate.removeLists(result, callbackB, callbackA);
				
        // A first operand whose delegate list has fewer than one entry after removal yields null
        // instead of a callback.
        if (callbackB.getDelegateList().size() < 1)
		{
			result = null;
		}
        return result;
	}
	
	public abstract FilterExpression invoke(FilterFactory factory);
}
