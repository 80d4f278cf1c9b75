/*
 * Multicast handler for property change notifications that carry a sender and
 * PropertyChangedEventArgs. combineCore and removeCore each build a new anonymous handler and hand
 * it, with the two inputs, to FunctionDelegate.combineLists or removeLists. Its invoke forwards
 * the same sender and arguments to every entry of its delegate list, in list order.
 */
package com.lorvotor.controls;

abstract class PropertyChangedEventHandler extends FunctionDelegate
{
	public PropertyChangedEventHandler()
	{
		super();
	}
	public PropertyChangedEventHandler(Object target,String methodName)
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
		// A delegate of another FunctionDelegate subtype fails this cast with ClassCastException.
		PropertyChangedEventHandler baseDelGeneric = (PropertyChangedEventHandler)baseDel;
		PropertyChangedEventHandler delToAddGeneric = (PropertyChangedEventHandler)delToAdd;
		PropertyChangedEventHandler returnDelegate = new PropertyChangedEventHandler()
		{
			public void invoke(Object sender, PropertyChangedEventArgs args)
			{
				// Handlers run one after another on the calling thread; an exception from one
				// stops the loop, so any later handlers are skipped.
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyChangedEventHandler)this.getDelegateList().get(j)).invoke(sender, args);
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
		PropertyChangedEventHandler baseDelGeneric = (PropertyChangedEventHandler)baseDel;
		PropertyChangedEventHandler delToRemoveGeneric = (PropertyChangedEventHandler)delToRemove;
		PropertyChangedEventHandler returnDelegate = new PropertyChangedEventHandler()
		{
			public void invoke(Object sender, PropertyChangedEventArgs args)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyChangedEventHandler)this.getDelegateList().get(j)).invoke(sender, args);
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, delToRemoveGeneric);
		// When the base handler's list is empty, removal yields null instead of the new handler.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}
	public abstract void invoke(Object sender, PropertyChangedEventArgs e);
}
