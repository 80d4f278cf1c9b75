/*
 * Defines a multicast boolean callback that takes axis rendering parameters and a position.
 * Combining or removing handlers builds a new anonymous handler, and its delegate list is filled
 * by FunctionDelegate.combineLists or removeLists. Its invoke runs each listed handler in order
 * and returns only the last handler's answer, or false when the list is empty.
 */
package com.lorvotor.controls;

abstract class ShouldRenderContentHandler extends FunctionDelegate
{
	public ShouldRenderContentHandler()
	{
	}

	public ShouldRenderContentHandler(java.lang.Object obj, String method)
	{
		super(obj, method);
	}

	@Override
	public FunctionDelegate combineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		return ShouldRenderContentHandler.staticCombineCore(value1, value2);
	}

	private static FunctionDelegate staticCombineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		// Both casts assume the operands are handlers of this exact type; any other
		// FunctionDelegate throws ClassCastException here.
		ShouldRenderContentHandler first = (ShouldRenderContentHandler)value1;
		ShouldRenderContentHandler second = (ShouldRenderContentHandler)value2;

		ShouldRenderContentHandler res = new ShouldRenderContentHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// Each call overwrites temp, so earlier results are discarded: two handlers
					// returning true and then false yield false.
					temp = ((ShouldRenderContentHandler)getDelegateList().get(i)).invoke(args, position);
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
		return ShouldRenderContentHandler.staticRemoveCore(source, value);
	}

	private static FunctionDelegate staticRemoveCore(
		FunctionDelegate source,
		FunctionDelegate value)
	{
		ShouldRenderContentHandler sourceDel = (ShouldRenderContentHandler)source;
		ShouldRenderContentHandler valueDel = (ShouldRenderContentHandler)value;

		ShouldRenderContentHandler res = new ShouldRenderContentHandler() {
			public boolean invoke(AxisRenderingParametersBase args, double position)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					temp = ((ShouldRenderContentHandler)getDelegateList().get(i)).invoke(args, position);
				}
				return temp;
			}
		};

		FunctionDelegate.removeLists(res, sourceDel, valueDel);

		// The emptiness test looks at the source handler's list, not at res. When that list is
		// empty, null is returned in place of a handler.
		if (sourceDel.getDelegateList().size() < 1)
		{
			return null;
		}


		return res;
	}

	public abstract boolean invoke(AxisRenderingParametersBase args, double position);
}
