/*
 * Multicast callback type whose invoke takes no arguments and returns nothing, built on
 * FunctionDelegate. combineCore and removeCore each build a new anonymous instance and fill its
 * delegate list from the two operands through FunctionDelegate.combineLists or removeLists. That
 * instance's invoke then calls each listed entry in order.
 */
package com.lorvotor.controls;

public abstract class DataSourceExecutionContextExecuteCallback extends FunctionDelegate
{
	public DataSourceExecutionContextExecuteCallback()
	{
		super();
	}

	public DataSourceExecutionContextExecuteCallback(Object target, String methodName)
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
		DataSourceExecutionContextExecuteCallback callbackB = 
			(DataSourceExecutionContextExecuteCallback)b;
		DataSourceExecutionContextExecuteCallback callbackA = 
			(DataSourceExecutionContextExecuteCallback)a;
		
		DataSourceExecutionContextExecuteCallback combined = 
			new DataSourceExecutionContextExecuteCallback()
				{
					@Override
					public void invoke()
					{
						// getDelegateList here is the combined instance's own list, so invoking
						// the combined callback runs every gathered callback in list order.
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourceExecutionContextExecuteCallback singleDelegate =
								(DataSourceExecutionContextExecuteCallback)getDelegateList().get(i);
							singleDelegate.invoke();
						}
					}
				};

				
		FunctionDelegate.combineLists(combined, callbackB, callbackA);
				
        return combined;
	}
	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate base)
	{
		// The operands pass through in the same order, so removeCore's a becomes b inside
		// staticRemoveCore and base becomes a.
		return staticRemoveCore(a, base);
	}
	
	private static FunctionDelegate staticRemoveCore(FunctionDelegate b, FunctionDelegate a)
	{
		DataSourceExecutionContextExecuteCallback callbackB = 
			(DataSourceExecutionContextExecuteCallback)b;
		DataSourceExecutionContextExecuteCallback callbackA = 
			(DataSourceExecutionContextExecuteCallback)a;
		
		DataSourceExecutionContextExecuteCallback result = 
			new DataSourceExecutionContextExecuteCallback()
				{
					@Override
					public void invoke()
					{
						for (int i = 0; i < getDelegateList().size(); i++)
						{
							DataSourceExecutionContextExecuteCallback singleDelegate =
								(DataSourceExecutionContextExecuteCallback)getDelegateList().get(i);
							singleDelegate.invoke();
						}
					}
				};

				
		FunctionDelegate.removeLists(result, callbackB, callbackA);
				
        // Returns null, not an empty callback, when the first operand's delegate list has fewer
        // than one entry after removeLists runs.
        if (callbackB.getDelegateList().size() < 1)
		{
			result = null;
		}
        return result;
	}
	
	public abstract void invoke();
}
