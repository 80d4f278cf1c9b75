/*
 * A delegate type for functions that map axis rendering parameters and a double to a double label
 * value. combineCore and removeCore wrap several such functions in one anonymous handler, whose
 * list is filled by FunctionDelegate.combineLists or removeLists.
 */
package com.lorvotor.controls;

abstract class TransformToLabelValueHandler extends FunctionDelegate
{
	public TransformToLabelValueHandler() {}
	public TransformToLabelValueHandler(Object object, String method) {
		super(object, method);
	}	

	public abstract double invoke(AxisRenderingParametersBase v, double w);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) {
		return staticCombineCore(a, b);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
	    TransformToLabelValueHandler va = (TransformToLabelValueHandler)a;
	    TransformToLabelValueHandler vb = (TransformToLabelValueHandler)b;
	    // The combined handler calls every delegate in order but keeps only the last result. For
	    // example, delegates returning 3 and then 7 give 7.
	    TransformToLabelValueHandler result = new TransformToLabelValueHandler() {
    	    @Override
    	    public double invoke(AxisRenderingParametersBase v, double w)
    	    {
    	        // If the list is empty the loop never runs, so the combined handler returns 0.
    	        double r = 0;
    	        for (int i = 0; i < this.getDelegateList().size(); i++)
    	        {
    	            r = ((TransformToLabelValueHandler)this.getDelegateList().get(i)).invoke(v, w);
    	        }
    	        return r;
    	    }
    	};
    	combineLists(result, va, vb);
    	return result;    
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) {
		return staticRemoveCore(a, b);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
	    TransformToLabelValueHandler va = (TransformToLabelValueHandler)a;
	    TransformToLabelValueHandler vb = (TransformToLabelValueHandler)b;
	    // Built like the combined handler, so after removal it also returns only the last
	    // remaining delegate's result, or 0 when none remain.
	    TransformToLabelValueHandler result = new TransformToLabelValueHandler() {
    	    @Override
    	    public double invoke(AxisRenderingParametersBase v, double w)
    	    {
    	        double r = 0;
    	        for (int i = 0; i < this.getDelegateList().size(); i++)
    	        {
    	            r = ((TransformToLabelValueHandler)this.getDelegateList().get(i)).invoke(v, w);
    	        }
    	        return r;
    	    }
    	};
    	removeLists(result, va, vb);
    	return va.getDelegateList().size() < 1 ? null : result;
	}
}
