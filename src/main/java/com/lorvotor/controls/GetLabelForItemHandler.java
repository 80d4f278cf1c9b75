/*
 * Multicast callback mapping one object to another; combined handlers call every listed handler
 * with the same argument and return the result of the last.
 */
package com.lorvotor.controls;

abstract class GetLabelForItemHandler extends FunctionDelegate
{
	public GetLabelForItemHandler()
	{
	}

	public GetLabelForItemHandler(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetLabelForItemHandler.staticCombineCore(receiver, target);
	}

	/**
	 * Builds a new anonymous handler and hands it, with receiver and target, to combineLists;
	 * invoke then walks that handler's own delegate list.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetLabelForItemHandler typedReceiver = (GetLabelForItemHandler)receiver;
		GetLabelForItemHandler typedTarget = (GetLabelForItemHandler)target;
		GetLabelForItemHandler retVal = new GetLabelForItemHandler()
		{
			@Override
			public Object invoke(Object arg)
			{
				// Null when the list is empty; otherwise only the final handler's return survives,
				// so for handlers returning "A" then null the result is null.
				Object item = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					item = ((GetLabelForItemHandler)getDelegateList().get(i)).invoke(arg);
				}
				return item;
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetLabelForItemHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetLabelForItemHandler typedReceiver = (GetLabelForItemHandler)receiver;
		GetLabelForItemHandler typedTarget = (GetLabelForItemHandler)target;
		GetLabelForItemHandler retVal = new GetLabelForItemHandler()
		{
			@Override
			public Object invoke(Object arg)
			{
				Object item = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					item = ((GetLabelForItemHandler)getDelegateList().get(i)).invoke(arg);
				}
				return item;
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		// Null is returned when typedReceiver's list is empty after removeLists.
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract Object invoke(Object arg);
}
