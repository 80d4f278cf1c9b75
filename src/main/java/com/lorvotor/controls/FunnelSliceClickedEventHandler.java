/*
 * Defines the multicast handler for funnel slice click events. Combining two handlers yields a new
 * handler whose invoke calls every delegate in its list in list order, passing the same sender and
 * arguments. Removing yields a handler over the reduced list, or null. Subclasses supply invoke,
 * and the inherited combineLists and removeLists helpers fill the delegate list.
 */
package com.lorvotor.controls;

abstract class FunnelSliceClickedEventHandler extends FunctionDelegate
{
	public FunnelSliceClickedEventHandler() {

	}

	public FunnelSliceClickedEventHandler(Object target, String targetName) {
		super(target, targetName);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		return staticCombineCore(value1, value2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		// Both casts throw ClassCastException if an operand is a delegate of another type; a null
		// operand passes the cast unchanged.
		FunnelSliceClickedEventHandler d1 = (FunnelSliceClickedEventHandler)value1;
		FunnelSliceClickedEventHandler d2 = (FunnelSliceClickedEventHandler)value2;

		FunnelSliceClickedEventHandler combined = new FunnelSliceClickedEventHandler()
		{
			public void invoke(Object sender, FunnelSliceClickedEventArgs e)
			{
				// The loop calls getDelegateList on each pass, so it uses the list that
				// combineLists fills after this object is created rather than capturing d1 and d2.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((FunnelSliceClickedEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		combineLists(combined, d1, d2);

		return combined;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		return staticRemoveCore(value1, value2);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate value1, FunctionDelegate value2)
	{
		FunctionDelegate originalDelegateList = (FunnelSliceClickedEventHandler)value1;
		FunnelSliceClickedEventHandler delegateListToRemove = (FunnelSliceClickedEventHandler)value2;

		FunnelSliceClickedEventHandler resultDelegateList = new FunnelSliceClickedEventHandler()
		{
			public void invoke(Object sender, FunnelSliceClickedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((FunnelSliceClickedEventHandler)getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		removeLists(resultDelegateList, originalDelegateList, delegateListToRemove);

		// The null result depends on the original handler's list being empty, not on what remains
		// in the result list.
		if (originalDelegateList.getDelegateList().size() < 1)
		{
			return null;
		}

		return resultDelegateList;
	}

	public abstract void invoke(Object sender, FunnelSliceClickedEventArgs e);
}
