/*
 * Multicast callback for a contact at a Point with a primary flag. Combining or removing handlers
 * builds a new anonymous ContactHandler whose delegate list FunctionDelegate fills from the two
 * operands, and invoking that instance calls each listed handler in list order with the same
 * arguments.
 */
package com.lorvotor.controls;

@SuppressWarnings("all")
abstract class ContactHandler extends FunctionDelegate
{
	public ContactHandler()
	{
		super();
	}
	
	public ContactHandler(Object instance, String functionName)
	{
		super(instance, functionName);
	}
	
	@Override
	public FunctionDelegate combineCore(FunctionDelegate value1, FunctionDelegate value2)
	{


		return ContactHandler.staticCombineCore(value1,value2);
	}
	
	
	/**
	 * combineLists fills the new instance's list from both operands, so invoking it runs the
	 * handlers of value1 and value2 in the order that list holds them.
	 */
	private static  FunctionDelegate staticCombineCore(FunctionDelegate value1, FunctionDelegate value2)
	{

ContactHandler fd1 = (ContactHandler)value1;
		ContactHandler fd2 = (ContactHandler)value2;
		ContactHandler retVal = 
		new ContactHandler()
		{
		
			@Override
			public void invoke(com.lorvotor.controls.Point p, boolean isPrimary)
			{

				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					ContactHandler editor = (ContactHandler)this.getDelegateList().get(i);
					// No exception is caught here, so a handler that throws stops the handlers
					// after it in the list.
					editor.invoke(p,isPrimary);
				}
			
			}
		};
		
		FunctionDelegate.combineLists(retVal, fd1, fd2);
		return retVal;
	}	
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		return ContactHandler.staticRemoveCore(value1,value2);
	}
	
	/**
	 * Returns null when value1's delegate list is empty after removeLists has run, so callers get
	 * no handler rather than an empty one; otherwise the rebuilt instance is returned.
	 */
	private static  FunctionDelegate staticRemoveCore(FunctionDelegate value1, FunctionDelegate value2)
	{

ContactHandler fd1 = (ContactHandler)value1;
		ContactHandler fd2 = (ContactHandler)value2;
		ContactHandler retVal = 
		new ContactHandler()
		{
		
			@Override
			public void invoke(com.lorvotor.controls.Point p, boolean isPrimary)
			{


				for(int i= 0; i < this.getDelegateList().size(); i++)
				{
					ContactHandler editor = (ContactHandler)this.getDelegateList().get(i);
					editor.invoke(p,isPrimary);						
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
	public abstract void invoke(com.lorvotor.controls.Point p, boolean isPrimary);
}
