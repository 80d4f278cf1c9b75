/*
 * Declares the delegate type for strip-rendering callbacks, which take the rendering parameters,
 * target geometry and the strip's start and end values. As with the other handler types,
 * combineCore and removeCore wrap the results of FunctionDelegate.combineLists and removeLists in
 * a new handler. That handler's invoke walks its delegate list in order and passes the four
 * arguments unchanged.
 */
package com.lorvotor.controls;

abstract class RenderStripHandler extends FunctionDelegate
{
	public abstract void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double start, double end);
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderStripHandler(Object targetObject, String targetMethod)
	{
		super(targetObject, targetMethod);
	}
	@SuppressWarnings(
	{ "unused", "unchecked" })
	public RenderStripHandler()
	{
		super();
	}

	public FunctionDelegate combineCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderStripHandler.staticCombineCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate first, FunctionDelegate second)
	{
		// Operands of another delegate type cause ClassCastException at these casts.
		RenderStripHandler delegate1 = (RenderStripHandler)first;
		RenderStripHandler delegate2 = (RenderStripHandler)second;
		RenderStripHandler combined = new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double start, double end)
			{
				// Each listed handler receives the same start and end, so every one draws the same
				// strip range.
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderStripHandler)this.getDelegateList().get(i)).invoke(renderingParameters, geometry, start, end);
				}
			}
		};
		FunctionDelegate.combineLists(combined, delegate1, delegate2);
		return combined;
	}
	public FunctionDelegate removeCore(FunctionDelegate delegate1, FunctionDelegate delegate2)
	{
		return RenderStripHandler.staticRemoveCore(delegate1, delegate2);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate first, FunctionDelegate second)
	{
		RenderStripHandler delegate1 = (RenderStripHandler)first;
		RenderStripHandler delegate2 = (RenderStripHandler)second;
		RenderStripHandler combined = new RenderStripHandler()
		{
			public void invoke(AxisRenderingParametersBase renderingParameters, GeometryCollection geometry, double start, double end)
			{
				for (int i = 0; i < this.getDelegateList().size(); i++)
				{
					((RenderStripHandler)this.getDelegateList().get(i)).invoke(renderingParameters, geometry, start, end);
				}
			}
		};
		FunctionDelegate.removeLists(combined, delegate1, delegate2);
		FunctionDelegate out = combined;
		// An empty first-operand delegate list yields null rather than a composite with nothing to
		// call.
		if (delegate1.getDelegateList().size() < 1)
		{
			out = null;
		}
		return out;
	}
}
