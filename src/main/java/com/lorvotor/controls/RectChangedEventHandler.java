/*
 * Delegate type for handlers that take a sender and RectChangedEventArgs; combine and remove build
 * multicast handlers from FunctionDelegate's delegate lists.
 */
package com.lorvotor.controls;

abstract class RectChangedEventHandler extends FunctionDelegate
{
	public RectChangedEventHandler()
	{
	}

	public RectChangedEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}

	public abstract void invoke(Object sender, RectChangedEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate a, final FunctionDelegate b)
	{
		// These casts throw ClassCastException unless both arguments are RectChangedEventHandler
		// instances.
		final RectChangedEventHandler a2 = (RectChangedEventHandler)a;
		final RectChangedEventHandler b2 = (RectChangedEventHandler)b;

		// The combined handler calls every handler in its delegate list in order with the same
		// sender and arguments, and an exception from one stops the rest.
		final RectChangedEventHandler result = new RectChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, RectChangedEventArgs e) 
			{
				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					RectChangedEventHandler rceh = (RectChangedEventHandler)getDelegateList().get(i);
					rceh.invoke(sender, e);
				}
			}
		};

		FunctionDelegate.combineLists(result, a2, b2);

		return result;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate a, final FunctionDelegate b)
	{
		final RectChangedEventHandler a2 = (RectChangedEventHandler)a;
		final RectChangedEventHandler b2 = (RectChangedEventHandler)b;

		final RectChangedEventHandler result = new RectChangedEventHandler()
		{
			@Override
			public void invoke(Object sender, RectChangedEventArgs e) 
			{
				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					RectChangedEventHandler rceh = (RectChangedEventHandler)getDelegateList().get(i);
					rceh.invoke(sender, e);
				}
			}
		};

		// After result's delegate list is built from a and b2, null is returned when a2's own
		// delegate list is empty, so callers must handle a null handler.
		FunctionDelegate.removeLists(result, a, b2);

		if (a2.getDelegateList().size() < 1)
		{
			return null;
		}

		return result;
	}

} // RectChangedEventHandler
