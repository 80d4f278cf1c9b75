/*
 * Multicast callback mapping an index to a double; a combined handler passes the same index to
 * each listed handler in order and returns the last value, or 0 when none are listed.
 */
package com.lorvotor.controls;

abstract class GetUnscaledGroupCenterHandler extends FunctionDelegate
{
	public GetUnscaledGroupCenterHandler()
	{
	}

	/**
	 * Binding by method name is left to FunctionDelegate; the anonymous handlers below use the
	 * empty constructor since they dispatch through their list.
	 */
	public GetUnscaledGroupCenterHandler(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetUnscaledGroupCenterHandler.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetUnscaledGroupCenterHandler typedReceiver = (GetUnscaledGroupCenterHandler)receiver;
		GetUnscaledGroupCenterHandler typedTarget = (GetUnscaledGroupCenterHandler)target;
		GetUnscaledGroupCenterHandler retVal = new GetUnscaledGroupCenterHandler()
		{
			@Override
			public double invoke(int index)
			{
				// For index 3 with handlers giving 1.5 and 2.0, the result is 2.0; the 0 default
				// appears only when the list is empty.
				double retVal = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					retVal = ((GetUnscaledGroupCenterHandler)getDelegateList().get(i)).invoke(index);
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
		return GetUnscaledGroupCenterHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// The casts fail with ClassCastException for other delegate types, before removeLists is
		// reached.
		GetUnscaledGroupCenterHandler typedReceiver = (GetUnscaledGroupCenterHandler)receiver;
		GetUnscaledGroupCenterHandler typedTarget = (GetUnscaledGroupCenterHandler)target;
		GetUnscaledGroupCenterHandler retVal = new GetUnscaledGroupCenterHandler()
		{
			@Override
			public double invoke(int index)
			{
				double retVal = 0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					retVal = ((GetUnscaledGroupCenterHandler)getDelegateList().get(i)).invoke(index);
				}
				return retVal;
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract double invoke(int index);
}
