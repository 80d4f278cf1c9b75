/*
 * Declares the delegate type for line-rendering callbacks, which take the rendering parameters,
 * the geometry collection to draw into, and the line's value. combineCore and removeCore each
 * return a fresh composite handler whose invoke forwards the same three arguments to each handler
 * in its delegate list, in order. The lists themselves come from FunctionDelegate.combineLists and
 * removeLists.
 */
package com.lorvotor.controls;

abstract class RenderLineHandler extends FunctionDelegate
{
	public abstract void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double value);
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderLineHandler(Object targetObject, String targetMethod)
	{
		super(targetObject, targetMethod);
	}
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderLineHandler()
	{
		super();
	}

	public FunctionDelegate combineCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderLineHandler.staticCombineCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate first, FunctionDelegate second)
	{
		// A mismatched delegate type fails at these casts with ClassCastException.
		RenderLineHandler delegate1 = (RenderLineHandler)first;
		RenderLineHandler delegate2 = (RenderLineHandler)second;
		RenderLineHandler combined = new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double value)
			{
				// The list is read at call time, so each handler runs once per invoke in list
				// order, with identical arguments.
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderLineHandler)this.getDelegateList().get(i)).invoke(renderingParameters, geometry, value);
				}
			}
		};
		FunctionDelegate.combineLists(combined, delegate1, delegate2);
		return combined;
	}
	public FunctionDelegate removeCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderLineHandler.staticRemoveCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate first, FunctionDelegate second)
	{
		RenderLineHandler delegate1 = (RenderLineHandler)first;
		RenderLineHandler delegate2 = (RenderLineHandler)second;
		RenderLineHandler combined = new RenderLineHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double value)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderLineHandler)this.getDelegateList().get(i)).invoke(renderingParameters, geometry, value);
				}
			}
		};
		FunctionDelegate.removeLists(combined, delegate1, delegate2);
		FunctionDelegate out = combined;
		// The result is null, not an empty handler, when the first operand's delegate list has no
		// entries.
		if (delegate1.getDelegateList().size() < 1)
		{
			out = null;
		}
		return out;
	}
}
