/*
 * Multicast callback that computes a double from an index and three rectangles; combining or
 * removing builds a new handler whose invoke calls each listed handler in order and keeps only the
 * last value.
 */
package com.lorvotor.controls;

abstract class GetGroupCenterHandler extends FunctionDelegate
{
	public GetGroupCenterHandler()
	{
	}

	public GetGroupCenterHandler(Object object, String method)
	{
		super(object, method);
	}

	/**
	 * Forwards to the static helper, so the result depends only on the two arguments and not on
	 * the instance this is called on.
	 */
	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetGroupCenterHandler.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// Both casts throw ClassCastException for any delegate that is not a
		// GetGroupCenterHandler.
		GetGroupCenterHandler typedReceiver = (GetGroupCenterHandler)receiver;
		GetGroupCenterHandler typedTarget = (GetGroupCenterHandler)target;
		GetGroupCenterHandler retVal = new GetGroupCenterHandler()
		{
			@Override
			public double invoke(int index, Rect group, Rect outerLabelsRect, Rect innerLabelsRect)
			{
				// The default 0 is what an empty list returns; with results 12.5 then 40.0 the
				// combined call returns 40.0, and earlier values are discarded.
				double retVal = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					retVal = ((GetGroupCenterHandler)getDelegateList().get(i)).invoke(index, group, outerLabelsRect, innerLabelsRect);
				}
				return retVal;
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetGroupCenterHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetGroupCenterHandler typedReceiver = (GetGroupCenterHandler)receiver;
		GetGroupCenterHandler typedTarget = (GetGroupCenterHandler)target;
		GetGroupCenterHandler retVal = new GetGroupCenterHandler()
		{
			@Override
			public double invoke(int index, Rect group, Rect outerLabelsRect, Rect innerLabelsRect)
			{
				double retVal = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					retVal = ((GetGroupCenterHandler)getDelegateList().get(i)).invoke(index, group, outerLabelsRect, innerLabelsRect);
				}
				return retVal;
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		// A null result tells the caller no handler remains, judged by typedReceiver's list size.
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract double invoke(int index, Rect group, Rect outerLabelsRect, Rect innerLabelsRect);
}
