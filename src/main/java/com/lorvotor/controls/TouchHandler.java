/*
 * A delegate type for handlers that take a Point. combineCore and removeCore each build an
 * anonymous handler whose delegate list is filled by FunctionDelegate.combineLists or removeLists.
 * Invoking that handler forwards the point to every listed handler.
 */
package com.lorvotor.controls;

abstract class TouchHandler extends FunctionDelegate
{
	public TouchHandler() {}
	public TouchHandler(Object object, String method) {
		super(object, method);
	}	

	public abstract void invoke(Point v);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return staticCombineCore(a, b);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
	    TouchHandler va = (TouchHandler)a;
	    TouchHandler vb = (TouchHandler)b;
	    TouchHandler result = new TouchHandler() {
    	    @Override
    	    public void invoke(Point v)
    	    {
    	        // Handlers run in list order, and each one receives the same point; with an empty
    	        // list nothing runs.
    	        for (int i = 0; i < this.getDelegateList().size(); i++)
    	        {
    	            ((TouchHandler)this.getDelegateList().get(i)).invoke(v);
    	        }
    	    }
    	};
    	combineLists(result, va, vb);
    	return result;    
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return staticRemoveCore(a, b);
	}
	/**
	 * Builds a new handler the same way as combining, but its list comes from removeLists applied
	 * to a and b.
	 */
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
	    TouchHandler va = (TouchHandler)a;
	    TouchHandler vb = (TouchHandler)b;
	    TouchHandler result = new TouchHandler() {
    	    @Override
    	    public void invoke(Point v)
    	    {
    	        for (int i = 0; i < this.getDelegateList().size(); i++)
    	        {
    	            ((TouchHandler)this.getDelegateList().get(i)).invoke(v);
    	        }
    	    }
    	};
    	removeLists(result, va, vb);
    	return va.getDelegateList().size() < 1 ? null : result;
	}
}
