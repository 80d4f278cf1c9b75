/*
 * Defines a multicast boolean callback that receives a bounds rectangle and the viewport in
 * pixels. combineCore and removeCore each return a new anonymous handler whose list is filled by
 * FunctionDelegate.combineLists or removeLists. That handler's invoke passes both rectangles
 * unchanged to every listed handler and reports only the final result.
 */
package com.lorvotor.controls;

abstract class ShouldRenderHandler extends FunctionDelegate
{
	public ShouldRenderHandler()
	{
	}

	public ShouldRenderHandler(java.lang.Object obj, String method)
	{
		super(obj, method);
	}

	@Override
	public FunctionDelegate combineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		return ShouldRenderHandler.staticCombineCore(value1, value2);
	}

	private static FunctionDelegate staticCombineCore(
		FunctionDelegate value1,
		FunctionDelegate value2)
	{
		// These casts fail with ClassCastException unless both arguments are ShouldRenderHandler
		// instances.
		ShouldRenderHandler first = (ShouldRenderHandler)value1;
		ShouldRenderHandler second = (ShouldRenderHandler)value2;

		ShouldRenderHandler res = new ShouldRenderHandler() {
			public boolean invoke(Rect bounds, Rect viewportInPixels)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					// Only the last handler's return value survives. With one handler returning
					// false and a later one returning true, the result is true.
					temp = ((ShouldRenderHandler)getDelegateList().get(i)).invoke(bounds, viewportInPixels);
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
		return ShouldRenderHandler.staticRemoveCore(source, value);
	}

	private static FunctionDelegate staticRemoveCore(
		FunctionDelegate source,
		FunctionDelegate value)
	{
		ShouldRenderHandler sourceDel = (ShouldRenderHandler)source;
		ShouldRenderHandler valueDel = (ShouldRenderHandler)value;

		ShouldRenderHandler res = new ShouldRenderHandler() {
			public boolean invoke(Rect bounds, Rect viewportInPixels)
			{
				boolean temp = false;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					temp = ((ShouldRenderHandler)getDelegateList().get(i)).invoke(bounds, viewportInPixels);
				}
				return temp;
			}
		};

		FunctionDelegate.removeLists(res, sourceDel, valueDel);

		// The test is on sourceDel's list; if that list is empty, the caller gets null instead of
		// res.
		if (sourceDel.getDelegateList().size() < 1)
		{
			return null;
		}


		return res;
	}

	public abstract boolean invoke(Rect bounds, Rect viewportInPixels);
}
