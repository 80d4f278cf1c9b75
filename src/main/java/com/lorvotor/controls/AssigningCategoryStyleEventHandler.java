/*
 * Multicast delegate type for the AssigningCategoryStyle callback. combineCore and removeCore each
 * build a new anonymous handler whose invoke walks its delegate list in order and forwards the
 * same sender and args to each entry. FunctionDelegate.combineLists and removeLists fill that
 * list, so the combined handler's behaviour depends only on its list and not on a target of its
 * own.
 */
package com.lorvotor.controls;

/** 
 Represents the event handler for the AssigningCategoryStyle event.
*/
abstract class AssigningCategoryStyleEventHandler extends FunctionDelegate
{
	/**
	Creates the generic delegate.
	*/
	public AssigningCategoryStyleEventHandler()
	{
	}
	
	/** 
	Creates the generic delegate.
	
	@param object Object
	@param method String
	*/
	public AssigningCategoryStyleEventHandler(Object object, String method)  
	{
		// Binds the delegate to the named method on the given object, with the lookup handled by
		// FunctionDelegate.
		super(object, method);
	}
	
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		// These casts throw ClassCastException if either argument is a different delegate type,
		// while a null passes the cast.
		AssigningCategoryStyleEventHandler aHandler = (AssigningCategoryStyleEventHandler)a;
		AssigningCategoryStyleEventHandler bHandler = (AssigningCategoryStyleEventHandler)b;
		AssigningCategoryStyleEventHandler combined = new AssigningCategoryStyleEventHandler()
		{
			public void invoke(Object sender,AssigningCategoryStyleEventArgs e)
			{
				// The list is walked by index in insertion order, and each handler gets the same
				// args object, so later handlers see any changes that earlier ones made to it.
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					AssigningCategoryStyleEventHandler del = (AssigningCategoryStyleEventHandler)this.getDelegateList().get(i);
					del.invoke(sender, e);
				}
			}
		};
		FunctionDelegate.combineLists(combined, aHandler, bHandler);
		return combined;
	}

	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		AssigningCategoryStyleEventHandler aHandler = (AssigningCategoryStyleEventHandler)a;
		AssigningCategoryStyleEventHandler bHandler = (AssigningCategoryStyleEventHandler)b;
		AssigningCategoryStyleEventHandler combined = new AssigningCategoryStyleEventHandler()
		{
			public void invoke(Object sender,AssigningCategoryStyleEventArgs e)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					AssigningCategoryStyleEventHandler del = (AssigningCategoryStyleEventHandler)this.getDelegateList().get(i);
					del.invoke(sender, e);
				}
			}
		};
		FunctionDelegate.removeLists(combined, aHandler, bHandler);
		// Null is returned when aHandler's delegate list has no entries; otherwise the handler
		// filled by removeLists is returned.
		if (aHandler.getDelegateList().size() < 1)
			return null;
		return combined;
	}

	/** 
	Invokes this delegate.
	
	@param sender Object
	@param e AssigningCategoryStyleEventArgs
	*/
	public abstract void invoke(Object sender, AssigningCategoryStyleEventArgs e);
}
