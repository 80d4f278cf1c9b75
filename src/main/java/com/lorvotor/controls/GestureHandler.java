/*
 * Multicast callback for a point and a scale. Combining two handlers yields one whose invoke calls
 * every handler in its list, in order, with the same arguments; removing yields a similar handler,
 * or null once the receiver's list is empty.
 */
package com.lorvotor.controls;

abstract class GestureHandler extends FunctionDelegate
{
	public GestureHandler()
	{
	}

	public GestureHandler(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GestureHandler.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// Both casts throw ClassCastException unless each delegate is a GestureHandler, so only
		// handlers of this type can be combined.
		GestureHandler typedReceiver = (GestureHandler)receiver;
		GestureHandler typedTarget = (GestureHandler)target;
		GestureHandler retVal = new GestureHandler()
		{
			@Override
			public void invoke(Point point, double scale)
			{
				// Calls run in list order with identical arguments and nothing is returned; an
				// empty list makes the call do nothing.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GestureHandler)getDelegateList().get(i)).invoke(point, scale);
				}
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GestureHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GestureHandler typedReceiver = (GestureHandler)receiver;
		GestureHandler typedTarget = (GestureHandler)target;
		GestureHandler retVal = new GestureHandler()
		{
			@Override
			public void invoke(Point point, double scale)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GestureHandler)getDelegateList().get(i)).invoke(point, scale);
				}
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		// The null test looks at typedReceiver's list after removeLists has run, not at retVal's
		// list.
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract void invoke(Point point, double scale);
}
