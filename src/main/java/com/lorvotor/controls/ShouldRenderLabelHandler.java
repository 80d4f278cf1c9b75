/*
 * Defines a multicast boolean callback over axis rendering parameters, a position and an isMajor
 * flag. Combining or removing produces a fresh anonymous handler, whose delegates come from
 * FunctionDelegate.combineLists or removeLists. Invoking it forwards all three arguments,
 * unchanged and in list order, to each delegate and returns what the last one returned, or false
 * if there is none.
 */
package com.lorvotor.controls;

abstract class ShouldRenderLabelHandler extends FunctionDelegate
{
	public ShouldRenderLabelHandler()
	{
	}

	public ShouldRenderLabelHandler(java.lang.Object obj, String method)
	{
		super(obj, method);
	}

	@Override
	public FunctionDelegate combineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		return ShouldRenderLabelHandler.staticCombineCore(value1, value2);
	}

	private static FunctionDelegate staticCombineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		// Each argument must be a ShouldRenderLabelHandler, or the cast throws ClassCastException.
		ShouldRenderLabelHandler first = (ShouldRenderLabelHandler)value1;
		ShouldRenderLabelHandler second = (ShouldRenderLabelHandler)value2;

		ShouldRenderLabelHandler res = new ShouldRenderLabelHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position, boolean isMajor)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// isMajor is passed through as given. Because temp is reassigned on every
					// pass, a true from an earlier handler is lost if a later one returns false.
					temp = ((ShouldRenderLabelHandler)getDelegateList().get(i)).invoke(args, position, isMajor);
				}
				return temp;
			}
		};

		FunctionDelegate.combineLists(res, first, second);

		return res;
	}

	@Override
	public FunctionDelegate removeCore(
		FunctionDelegate source,
		FunctionDelegate value)
	{
		return ShouldRenderLabelHandler.staticRemoveCore(source, value);
	}

	private static FunctionDelegate staticRemoveCore(
		FunctionDelegate source,
		FunctionDelegate value)
	{
		ShouldRenderLabelHandler sourceDel = (ShouldRenderLabelHandler)source;
		ShouldRenderLabelHandler valueDel = (ShouldRenderLabelHandler)value;

		ShouldRenderLabelHandler res = new ShouldRenderLabelHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position, boolean isMajor)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					temp = ((ShouldRenderLabelHandler)getDelegateList().get(i)).invoke(args, position, isMajor);
				}
				return temp;
			}
		};

		FunctionDelegate.removeLists(res, sourceDel, valueDel);

		// Null signals that no handler remains; the check is made on the source's delegate list
		// rather than on the newly built one.
		if (sourceDel.getDelegateList().size() < 1)
		{
			return null;
		}


		return res;
	}

	public abstract boolean invoke(AxisRenderingParametersBase args, double position, boolean isMajor);
}
