/*
 * Multicast callback that maps an index and an int flag to an array of items; a combined handler
 * calls each listed handler in order and returns only the last one's array.
 */
package com.lorvotor.controls;

abstract class GetCategoryItemsHandler extends FunctionDelegate
{
	public GetCategoryItemsHandler()
	{
	}

	/**
	 * Binds to the named method of object through FunctionDelegate; the anonymous combined
	 * handlers below use the no-argument form instead.
	 */
	public GetCategoryItemsHandler(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetCategoryItemsHandler.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// Casting both arguments rejects, with ClassCastException, any delegate that is not a
		// GetCategoryItemsHandler.
		GetCategoryItemsHandler typedReceiver = (GetCategoryItemsHandler)receiver;
		GetCategoryItemsHandler typedTarget = (GetCategoryItemsHandler)target;
		GetCategoryItemsHandler retVal = new GetCategoryItemsHandler()
		{
			@Override
			public Object[] invoke(int index, int isLastRenderedValuesPipe)
			{
				// Starts at null, so an empty delegate list returns null; each later result
				// overwrites the earlier one, e.g. handlers returning {a} then {b, c} yield {b,
				// c}.
				Object[] items = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					items = ((GetCategoryItemsHandler)getDelegateList().get(i)).invoke(index, isLastRenderedValuesPipe);
				}
				return items;
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetCategoryItemsHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetCategoryItemsHandler typedReceiver = (GetCategoryItemsHandler)receiver;
		GetCategoryItemsHandler typedTarget = (GetCategoryItemsHandler)target;
		GetCategoryItemsHandler retVal = new GetCategoryItemsHandler()
		{
			@Override
			public Object[] invoke(int index, int isLastRenderedValuesPipe)
			{
				Object[] items = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					items = ((GetCategoryItemsHandler)getDelegateList().get(i)).invoke(index, isLastRenderedValuesPipe);
				}
				return items;
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		// Returns null instead of a handler when typedReceiver's list has no entries once
		// removeLists has run.
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract Object[] invoke(int index, int isLastRenderedValuesPipe);
}
