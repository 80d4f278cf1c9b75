/*
 * Delegate type for functions that map one double to another. Combining two handlers yields a new
 * handler that holds both delegate lists. Invoking the combined handler calls every listed handler
 * in order and returns only the last one's result. Removal builds a handler the same way from the
 * lists that remain after removal.
 */
package com.lorvotor.controls;

abstract class EasingFunctionHandler extends FunctionDelegate {
	public EasingFunctionHandler() {
		super();
	}
	public EasingFunctionHandler(Object target, String methodName) {
		super(target, methodName);
	}

	public abstract double invoke(double x);
	
	
    @Override
    public FunctionDelegate combineCore(FunctionDelegate c1, FunctionDelegate c2) {
        return staticCombineCore(c1, c2);
    }

    private static FunctionDelegate staticCombineCore(FunctionDelegate c1, FunctionDelegate c2) {
        EasingFunctionHandler f1 = (EasingFunctionHandler)c1;
        EasingFunctionHandler f2 = (EasingFunctionHandler)c2;
        EasingFunctionHandler d = new EasingFunctionHandler() {
        	@Override
        	public double invoke(double x) {
        		double result = 0d;
        		// Each handler in the list is called with the same x, and earlier results are
        		// overwritten. With an empty list the result is 0.
        		for (int i = 0; i < getDelegateList().size(); i++) {
        			result = ((EasingFunctionHandler)getDelegateList().get(i)).invoke(x);
        		}
        		return result;
        	}
        };
        FunctionDelegate.combineLists(d, f1, f2);
        return d;
    }


    @Override
    public FunctionDelegate removeCore(FunctionDelegate c1, FunctionDelegate c2) {
        return staticRemoveCore(c1, c2);
    }


    private static FunctionDelegate staticRemoveCore(FunctionDelegate c1, FunctionDelegate c2) {
        EasingFunctionHandler f1 = (EasingFunctionHandler)c1;
        EasingFunctionHandler f2 = (EasingFunctionHandler)c2;
        EasingFunctionHandler d = new EasingFunctionHandler() {
        	@Override
        	public double invoke(double x) {
        		double result = 0d;
        		for (int i = 0; i < getDelegateList().size(); i++) {
        			result = ((EasingFunctionHandler)getDelegateList().get(i)).invoke(x);
        		}
        		return result;
        	}
        };
        FunctionDelegate.removeLists(d, f1, f2);
        // Returns null instead of an empty combined handler, based on the size of f1's delegate
        // list.
        if (f1.getDelegateList().size() < 1) return null;
        return d;
    }
}
