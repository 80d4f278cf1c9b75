/*
 * Subclasses supply invoke for a single listener, while combineCore and removeCore, reached
 * through the FunctionDelegate base, each build an anonymous handler whose invoke walks its own
 * delegate list. Both static helpers cast their arguments, so every delegate combined or removed
 * here has to be a DoubleValueChangedEventHandler.
 */
package com.lorvotor.controls;

/**
 * Multicast handler for a change of a double value. Combine and remove return a new handler whose
 * invoke calls every entry of its delegate list in order.
 */
abstract class DoubleValueChangedEventHandler extends FunctionDelegate
{
	public DoubleValueChangedEventHandler()
	{}

	public DoubleValueChangedEventHandler(Object context, String methodName)
	{
		super(context, methodName);
	}

	public abstract void invoke(Object sender, DoubleValueChangedEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate source, FunctionDelegate val)
	{
		return staticCombineCore(source, val);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate source, FunctionDelegate val)
	{
		// A delegate of any other handler type makes this cast throw ClassCastException.
		DoubleValueChangedEventHandler retval = (DoubleValueChangedEventHandler)source;
		DoubleValueChangedEventHandler input = (DoubleValueChangedEventHandler)val;
		DoubleValueChangedEventHandler result = new DoubleValueChangedEventHandler(){
			public void invoke(Object sender, DoubleValueChangedEventArgs e)
			{
				// getDelegateList here is the anonymous result's own list, read at call time, so
				// it calls nothing until that list has been filled.
				for (int i = 0; i < getDelegateList().size(); i++) {
					((DoubleValueChangedEventHandler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		// The loop in invoke above reads the list built on result here, so result must not be
		// invoked before this call.
		combineLists(result, retval, input);
		return result;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate source, FunctionDelegate val)
	{
		return staticRemoveCore(source, val);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate source, FunctionDelegate val)
	{
		DoubleValueChangedEventHandler d = (DoubleValueChangedEventHandler)source;
		DoubleValueChangedEventHandler r = (DoubleValueChangedEventHandler)val;
		DoubleValueChangedEventHandler result = new DoubleValueChangedEventHandler(){
			public void invoke(Object sender, DoubleValueChangedEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++) {
					((DoubleValueChangedEventHandler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		removeLists(result, d, r);
		// This tests the source's list, not the result's: null comes back only when source itself
		// held no delegates, whatever removeLists left in result.
		if (d.getDelegateList().size() < 1)
			return null;

		return result;
	}
}
