/*
 * Multicast handler for container invalidation that receives the IRenderer to draw with. Combining
 * or removing creates a fresh anonymous instance and has FunctionDelegate merge or subtract the
 * operands' delegate lists into it. Invoking that instance passes the same renderer to every
 * listed handler in list order.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
abstract class ContainerInvalidatedEventHandler extends FunctionDelegate
{
	public ContainerInvalidatedEventHandler()
	{
		super();
	}
	
	public ContainerInvalidatedEventHandler(Object instance, String functionName)
	{
		super(instance, functionName);
	}
	
	@Override
	public FunctionDelegate combineCore(FunctionDelegate value1, FunctionDelegate value2)
	{


		return ContainerInvalidatedEventHandler.staticCombineCore(value1,value2);
	}
	
	
	private static  FunctionDelegate staticCombineCore(FunctionDelegate value1, FunctionDelegate value2)
	{

ContainerInvalidatedEventHandler fd1 = (ContainerInvalidatedEventHandler)value1;
		ContainerInvalidatedEventHandler fd2 = (ContainerInvalidatedEventHandler)value2;
		ContainerInvalidatedEventHandler retVal = 
		new ContainerInvalidatedEventHandler()
		{
		
			@Override
			public void invoke(IRenderer renderingContext)
			{

				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					ContainerInvalidatedEventHandler editor = (ContainerInvalidatedEventHandler)this.getDelegateList().get(i);
					// No exception is caught, so a handler that throws stops every handler after
					// it in the list from running.
					editor.invoke(renderingContext);
				}
			
			}
		};
		
		FunctionDelegate.combineLists(retVal, fd1, fd2);
		return retVal;
	}	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		return ContainerInvalidatedEventHandler.staticRemoveCore(value1,value2);
	}
	
	/**
	 * Null is returned when value1's delegate list has no entries after removeLists, letting a
	 * caller drop the last handler; otherwise the rebuilt instance holds the remaining handlers.
	 */
	private static  FunctionDelegate staticRemoveCore(FunctionDelegate value1, FunctionDelegate value2)
	{

ContainerInvalidatedEventHandler fd1 = (ContainerInvalidatedEventHandler)value1;
		ContainerInvalidatedEventHandler fd2 = (ContainerInvalidatedEventHandler)value2;
		ContainerInvalidatedEventHandler retVal = 
		new ContainerInvalidatedEventHandler()
		{
		
			@Override
			public void invoke(IRenderer renderingContext)
			{


				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					ContainerInvalidatedEventHandler editor = (ContainerInvalidatedEventHandler)this.getDelegateList().get(i);
					editor.invoke(renderingContext);						
				}
			}
		};
		
		FunctionDelegate.removeLists(retVal, fd1, fd2);
		if(fd1.getDelegateList().size() < 1)
		{
			return null;
		}
		else
		{
		return retVal;
		}
	}	
	
	
	/**
	 * Implemented both by concrete handlers and by the combined instances built above.
	 */
	public abstract void invoke(IRenderer renderingContext);
}
