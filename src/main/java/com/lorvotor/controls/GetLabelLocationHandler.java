/*
 * Multicast callback producing a LabelPosition from axis rendering parameters and a value;
 * combined handlers call each listed handler in order and return the last position.
 */
package com.lorvotor.controls;

abstract class GetLabelLocationHandler extends FunctionDelegate
{
	public GetLabelLocationHandler()
	{
	}

	public GetLabelLocationHandler(Object object, String method)
	{
		super(object, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetLabelLocationHandler.staticCombineCore(receiver, target);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		// Throws ClassCastException unless both delegates are GetLabelLocationHandler instances.
		GetLabelLocationHandler typedReceiver = (GetLabelLocationHandler)receiver;
		GetLabelLocationHandler typedTarget = (GetLabelLocationHandler)target;
		GetLabelLocationHandler retVal = new GetLabelLocationHandler()
		{
			@Override
			public LabelPosition invoke(AxisRenderingParametersBase context, double value)
			{
				// An empty list yields null, so callers must handle a missing position; with
				// several handlers every one runs, but only the last LabelPosition is returned.
				LabelPosition location = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					location = ((GetLabelLocationHandler)getDelegateList().get(i)).invoke(context, value);
				}
				return location;
			}
		};
		FunctionDelegate.combineLists(retVal, typedReceiver, typedTarget);
		return retVal;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		return GetLabelLocationHandler.staticRemoveCore(receiver, target);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate receiver, FunctionDelegate target)
	{
		GetLabelLocationHandler typedReceiver = (GetLabelLocationHandler)receiver;
		GetLabelLocationHandler typedTarget = (GetLabelLocationHandler)target;
		GetLabelLocationHandler retVal = new GetLabelLocationHandler()
		{
			@Override
			public LabelPosition invoke(AxisRenderingParametersBase context, double value)
			{
				LabelPosition location = null;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					location = ((GetLabelLocationHandler)getDelegateList().get(i)).invoke(context, value);
				}
				return location;
			}
		};
		FunctionDelegate.removeLists(retVal, typedReceiver, typedTarget);
		// When typedReceiver has no delegates left after removeLists, null is returned in place of
		// a handler.
		return typedReceiver.getDelegateList().size() < 1 ? null : retVal;
	}

	/**
	 * Combined handlers pass context and value to each listed handler unchanged.
	 */
	public abstract LabelPosition invoke(AxisRenderingParametersBase context, double value);
}
