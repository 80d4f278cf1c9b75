/*
 * Multicast handler type for label-formatting events of the radial gauge. Its combine and remove
 * operations each build a new handler, whose list is filled by combineLists or removeLists
 * respectively. That handler's invoke forwards the sender and event args to every listed delegate,
 * in list order.
 */
package com.lorvotor.controls;

abstract class FormatRadialGaugeLabelHandler extends FunctionDelegate
{
	public FormatRadialGaugeLabelHandler()
	{}
	
	public FormatRadialGaugeLabelHandler(Object context, String methodName)
	{
		super(context, methodName);
	}
		
	public abstract void invoke(Object sender, FormatRadialGaugeLabelEventArgs e);
	
	@Override
    public FunctionDelegate combineCore(FunctionDelegate source, FunctionDelegate val)
	{		
        return staticCombineCore(source, val);
	}
	
	private static FunctionDelegate staticCombineCore(FunctionDelegate source, FunctionDelegate val)
	{		
		FormatRadialGaugeLabelHandler retval = (FormatRadialGaugeLabelHandler)source;
		FormatRadialGaugeLabelHandler input = (FormatRadialGaugeLabelHandler)val;
		// The combined handler loops by index over its own delegate list, so the call order
		// follows the order combineLists produced.
		FormatRadialGaugeLabelHandler result = new FormatRadialGaugeLabelHandler(){
			public void invoke(Object sender, FormatRadialGaugeLabelEventArgs e)
            {
                for (int i = 0; i < getDelegateList().size(); i++) {
                	((FormatRadialGaugeLabelHandler) getDelegateList().get(i)).invoke(sender, e);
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
    	FormatRadialGaugeLabelHandler d = (FormatRadialGaugeLabelHandler)source;
    	FormatRadialGaugeLabelHandler r = (FormatRadialGaugeLabelHandler)val;
		// The handler built here is discarded when the check below finds the source list empty.
		FormatRadialGaugeLabelHandler result = new FormatRadialGaugeLabelHandler(){
			public void invoke(Object sender, FormatRadialGaugeLabelEventArgs e)
            {
                for (int i = 0; i < getDelegateList().size(); i++) {
                	((FormatRadialGaugeLabelHandler) getDelegateList().get(i)).invoke(sender, e);
                }
            }
		};
		
		removeLists(result, d, r);
		// Yields null instead of a handler when the source handler holds no delegates.
		if (d.getDelegateList().size() < 1)
			return null;
			
		return result;
	}
    
}
