/*
 * Declares the delegate type for axis-line rendering callbacks, which take the axis rendering
 * parameters. combineCore and removeCore build a new handler whose invoke calls every handler in
 * its delegate list in list order. FunctionDelegate.combineLists and removeLists fill those lists.
 */
package com.lorvotor.controls;

abstract class RenderAxisLineHandler extends FunctionDelegate
{
	public abstract void invoke(AxisRenderingParametersBase renderingParameters);
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderAxisLineHandler(Object targetObject, String targetMethod)
	{
		super(targetObject, targetMethod);
	}
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderAxisLineHandler()
	{
		super();
	}

	public FunctionDelegate combineCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderAxisLineHandler.staticCombineCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate first, FunctionDelegate second)
	{
		// Both operands must be RenderAxisLineHandler instances; any other delegate type throws
		// ClassCastException here.
		RenderAxisLineHandler delegate1 = (RenderAxisLineHandler)first;
		RenderAxisLineHandler delegate2 = (RenderAxisLineHandler)second;
		RenderAxisLineHandler combined = new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderAxisLineHandler)this.getDelegateList().get(i)).invoke(renderingParameters);
				}
			}
		};
		FunctionDelegate.combineLists(combined, delegate1, delegate2);
		return combined;
	}
	public FunctionDelegate removeCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderAxisLineHandler.staticRemoveCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate first, FunctionDelegate second)
	{
		RenderAxisLineHandler delegate1 = (RenderAxisLineHandler)first;
		RenderAxisLineHandler delegate2 = (RenderAxisLineHandler)second;
		RenderAxisLineHandler combined = new RenderAxisLineHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderAxisLineHandler)this.getDelegateList().get(i)).invoke(renderingParameters);
				}
			}
		};
		FunctionDelegate.removeLists(combined, delegate1, delegate2);
		FunctionDelegate out = combined;
		// Returns null instead of an empty composite when the first operand's delegate list is
		// empty.
		if (delegate1.getDelegateList().size() < 1)
		{
			out = null;
		}
		return out;
	}
}
