/*
 * Multicast delegate for callbacks that take axis rendering parameters and a value and return a
 * double. combineCore and removeCore each build a new handler whose delegate list is filled by
 * combineLists or removeLists. Invoking that handler calls every listed handler in order with the
 * same arguments and returns only the last result, or 0.0 when the list is empty.
 */
package com.lorvotor.controls;

abstract class ScaleValueHandler extends FunctionDelegate
{

	public ScaleValueHandler()
	{
	}

	public ScaleValueHandler(Object target, String method)
	{
		super(target, method);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticCombineCore(del1, del2);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate del1, final FunctionDelegate del2)
	{
		ScaleValueHandler val1 = (ScaleValueHandler) del1;
		ScaleValueHandler val2 = (ScaleValueHandler) del2;
		ScaleValueHandler mcd = new ScaleValueHandler()
		{
			@Override
			public double invoke(AxisRenderingParametersBase par, double vl)
			{
				double x = 0.0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ScaleValueHandler h = (ScaleValueHandler) getDelegateList().get(i);
					// Each result overwrites x, so only the last handler's value reaches the
					// caller.
					x = h.invoke(par, vl);
				}
				return x;
			}
		};
		combineLists(mcd, val1, val2);
		return mcd;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate del1, FunctionDelegate del2)
	{
		return staticRemoveCore(del1, del2);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate del1, final FunctionDelegate del2)
	{
		ScaleValueHandler val1 = (ScaleValueHandler) del1;
		ScaleValueHandler val2 = (ScaleValueHandler) del2;
		ScaleValueHandler mcd = new ScaleValueHandler()
		{
			@Override
			public double invoke(AxisRenderingParametersBase par, double vl)
			{
				double x = 0.0;
				for (int i = 0; i < getDelegateList().size(); i++)
				{
					ScaleValueHandler h = (ScaleValueHandler) getDelegateList().get(i);
					x = h.invoke(par, vl);
				}
				return x;
			}
		};
		removeLists(mcd, val1, val2);
		// Null is returned when the first operand's delegate list is empty after removeLists has
		// run.
		if (val1.getDelegateList().size() < 1)
		{
			return null;
		}
		return mcd;
	}

	public abstract double invoke(AxisRenderingParametersBase par, double vl);
}
