/*
 * Defines a multicast boolean callback with the same parameters as ShouldRenderContentHandler:
 * axis rendering parameters and a position. combineCore and removeCore build a new anonymous
 * handler whose delegate list is set by FunctionDelegate.combineLists or removeLists. Its invoke
 * calls every delegate in turn and returns the value from the last one, with false for an empty
 * list.
 */
package com.lorvotor.controls;

abstract class ShouldRenderLinesHandler extends FunctionDelegate
{
	public ShouldRenderLinesHandler()
	{
	}

	public ShouldRenderLinesHandler(java.lang.Object obj, String method)
	{
		super(obj, method);
	}

	@Override
	public FunctionDelegate combineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		return ShouldRenderLinesHandler.staticCombineCore(value1, value2);
	}

	private static FunctionDelegate staticCombineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		// The downcasts require both delegates to be ShouldRenderLinesHandler; a mismatched type
		// throws ClassCastException.
		ShouldRenderLinesHandler first = (ShouldRenderLinesHandler)value1;
		ShouldRenderLinesHandler second = (ShouldRenderLinesHandler)value2;

		ShouldRenderLinesHandler res = new ShouldRenderLinesHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// temp keeps only the most recent answer, so true, false, true yields true and
					// the middle false has no effect.
					temp = ((ShouldRenderLinesHandler)getDelegateList().get(i)).invoke(args, position);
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
		return ShouldRenderLinesHandler.staticRemoveCore(source, value);
	}

	private static FunctionDelegate staticRemoveCore(
		FunctionDelegate source,
		FunctionDelegate value)
	{
		ShouldRenderLinesHandler sourceDel = (ShouldRenderLinesHandler)source;
		ShouldRenderLinesHandler valueDel = (ShouldRenderLinesHandler)value;

		ShouldRenderLinesHandler res = new ShouldRenderLinesHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					temp = ((ShouldRenderLinesHandler)getDelegateList().get(i)).invoke(args, position);
				}
				return temp;
			}
		};

		FunctionDelegate.removeLists(res, sourceDel, valueDel);

		// When the source handler's delegate list is empty, null is returned rather than res.
		if (sourceDel.getDelegateList().size() < 1)
		{
			return null;
		}


		return res;
	}

	public abstract boolean invoke(AxisRenderingParametersBase args, double position);
}
