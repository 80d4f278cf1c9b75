/*
 * Combine and remove each build a new anonymous handler. combineLists or removeLists fills its
 * delegate list from the source and value handlers. That handler's invoke then calls each entry in
 * list order with the same sender and arguments, so one entry's changes to the event arguments are
 * seen by the next entry.
 */
package com.lorvotor.controls;

/**
 * Multicast handler for radial gauge label alignment. Combine and remove return a new handler
 * whose invoke calls every entry of its delegate list in order.
 */
abstract class AlignRadialGaugeLabelHandler extends FunctionDelegate
{
	public AlignRadialGaugeLabelHandler()
	{}

	public AlignRadialGaugeLabelHandler(Object context, String methodName)
	{
		super(context, methodName);
	}

	public abstract void invoke(Object sender, AlignRadialGaugeLabelEventArgs e);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate source, FunctionDelegate val)
	{
		return staticCombineCore(source, val);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate source, FunctionDelegate val)
	{
		// Both arguments are cast to this handler type, so passing any other delegate kind throws
		// ClassCastException.
		AlignRadialGaugeLabelHandler retval = (AlignRadialGaugeLabelHandler)source;
		AlignRadialGaugeLabelHandler input = (AlignRadialGaugeLabelHandler)val;
		AlignRadialGaugeLabelHandler result = new AlignRadialGaugeLabelHandler(){
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs e)
			{
				// The list size is read again on every pass, so the loop runs over the list as it
				// stands at that moment.
				for (int i = 0; i < getDelegateList().size(); i++) {
					((AlignRadialGaugeLabelHandler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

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
		AlignRadialGaugeLabelHandler d = (AlignRadialGaugeLabelHandler)source;
		AlignRadialGaugeLabelHandler r = (AlignRadialGaugeLabelHandler)val;
		AlignRadialGaugeLabelHandler result = new AlignRadialGaugeLabelHandler(){
			public void invoke(Object sender, AlignRadialGaugeLabelEventArgs e)
			{
				for (int i = 0; i < getDelegateList().size(); i++) {
					((AlignRadialGaugeLabelHandler) getDelegateList().get(i)).invoke(sender, e);
				}
			}
		};

		removeLists(result, d, r);
		if (d.getDelegateList().size() < 1)
			return null;

		return result;
	}
}
