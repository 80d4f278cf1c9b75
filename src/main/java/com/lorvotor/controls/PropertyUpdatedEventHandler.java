/*
 * Multicast handler for PropertyUpdatedEventArgs notifications. Combining or removing builds a new
 * anonymous handler and passes it, with the two inputs, to FunctionDelegate.combineLists or
 * removeLists. Invoking it relays the sender and arguments to each handler in its delegate list,
 * first to last.
 */
package com.lorvotor.controls;

abstract class PropertyUpdatedEventHandler extends FunctionDelegate
{
	public PropertyUpdatedEventHandler()
	{
		super();
	}
	public PropertyUpdatedEventHandler(Object target,String methodName)
	{
		super(target, methodName);
	}
	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate delToAdd)
	{
		return staticCombineCore(baseDel, delToAdd);
	}
	private static FunctionDelegate staticCombineCore(final FunctionDelegate baseDel, final FunctionDelegate delToAdd)
	{
		// Both inputs are cast to this type, so mixing delegate kinds throws ClassCastException.
		PropertyUpdatedEventHandler baseDelGeneric = (PropertyUpdatedEventHandler)baseDel;
		PropertyUpdatedEventHandler delToAddGeneric = (PropertyUpdatedEventHandler)delToAdd;
		PropertyUpdatedEventHandler returnDelegate = new PropertyUpdatedEventHandler()
		{
			public void invoke(Object sender, PropertyUpdatedEventArgs args)
			{
				// No return value is gathered; each handler's invoke runs only for its side
				// effects, and a handler that throws ends the loop early.
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyUpdatedEventHandler)this.getDelegateList().get(j)).invoke(sender, args);
				}
			}
		};
		FunctionDelegate.combineLists(returnDelegate, baseDelGeneric, delToAddGeneric);
		return returnDelegate;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate delToRemove)
	{
		return staticRemoveCore(baseDel, delToRemove);
	}
	private static FunctionDelegate staticRemoveCore(final FunctionDelegate baseDel, final FunctionDelegate delToRemove)
	{
		PropertyUpdatedEventHandler baseDelGeneric = (PropertyUpdatedEventHandler)baseDel;
		PropertyUpdatedEventHandler delToRemoveGeneric = (PropertyUpdatedEventHandler)delToRemove;
		PropertyUpdatedEventHandler returnDelegate = new PropertyUpdatedEventHandler()
		{
			public void invoke(Object sender, PropertyUpdatedEventArgs args)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyUpdatedEventHandler)this.getDelegateList().get(j)).invoke(sender, args);
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, delToRemoveGeneric);
		// When the base handler's list is empty the result is null; otherwise callers get the new
		// handler.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}
	public abstract void invoke(Object sender, PropertyUpdatedEventArgs args);
}
