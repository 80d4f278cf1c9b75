/*
 * Multicast callback taking axis rendering parameters with start and end positions and indices,
 * returning nothing; combining yields a handler that calls each listed handler in order with
 * identical arguments.
 */
package com.lorvotor.controls;

abstract class GetSnapperInfoStrategy extends FunctionDelegate
{
	public GetSnapperInfoStrategy()
	{
	}

	public GetSnapperInfoStrategy(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetSnapperInfoStrategy.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// Both casts throw ClassCastException unless each delegate is a GetSnapperInfoStrategy.
		GetSnapperInfoStrategy typedReceiver = (GetSnapperInfoStrategy)receiver;
		GetSnapperInfoStrategy typedTarget = (GetSnapperInfoStrategy)target;
		GetSnapperInfoStrategy retVal = new GetSnapperInfoStrategy()
		{
			// currentStart is a double while currentEnd is an int; arguments are forwarded exactly
			// as received, with no conversion between them.
			@Override
			public void invoke(AxisRenderingParametersBase context, double currentStart, int startIndex, int currentEnd, int endIndex)
			{
				// Because invoke returns nothing, any effect comes from the listed handlers
				// themselves, run in list order; an empty list does nothing.
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GetSnapperInfoStrategy)getDelegateList().get(i)).invoke(context, currentStart, startIndex, currentEnd, endIndex);
				}
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetSnapperInfoStrategy.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetSnapperInfoStrategy typedReceiver = (GetSnapperInfoStrategy)receiver;
		GetSnapperInfoStrategy typedTarget = (GetSnapperInfoStrategy)target;
		GetSnapperInfoStrategy retVal = new GetSnapperInfoStrategy()
		{
			@Override
			public void invoke(AxisRenderingParametersBase context, double currentStart, int startIndex, int currentEnd, int endIndex)
			{
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					((GetSnapperInfoStrategy)getDelegateList().get(i)).invoke(context, currentStart, startIndex, currentEnd, endIndex);
				}
			}
		};
		// removeLists receives the new handler along with receiver and target; whether that
		// handler is returned depends only on typedReceiver's list afterwards.
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	public abstract void invoke(AxisRenderingParametersBase context, double currentStart, int startIndex, int currentEnd, int endIndex);
}
