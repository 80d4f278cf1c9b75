/*
 * Delegate type that compares two ints and supports multicast combine and remove. Each operation
 * builds a new delegate whose invoke runs every entry of its delegate list in order.
 * FunctionDelegate.combineLists or removeLists fills that list from the two operands.
 */
package com.lorvotor.controls;

abstract class IntColumnComparison extends FunctionDelegate {

	public IntColumnComparison()
	{
	}

	public IntColumnComparison(Object instance, String methodName)
	{
		super(instance, methodName);
	}

	public FunctionDelegate combineCore(FunctionDelegate dlg1, FunctionDelegate dlg2)
	{
	    return IntColumnComparison.staticCombineCore(dlg1, dlg2);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate dlg1, FunctionDelegate dlg2)
	{
		final IntColumnComparison d1 = (IntColumnComparison) dlg1;
		final IntColumnComparison d2 = (IntColumnComparison) dlg2;
	
	    IntColumnComparison combined = new IntColumnComparison() {

			@Override
			public int invoke(int item1, int item2) {
		        // Every delegate in the list runs, but only the last result is returned. With
		        // delegates returning -1 and then 1, invoke yields 1; with an empty list it yields
		        // 0.
		        int ret = 0;
		        for (int i = 0; i < getDelegateList().size(); i++)
		        {
		            IntColumnComparison delegate = (IntColumnComparison)getDelegateList().get(i);
		            ret = delegate.invoke(item1, item2);
		        }

		        return ret;
			}
	    };
	
	    FunctionDelegate.combineLists(combined, d1, d2);
	
	    return combined;
	}

	public FunctionDelegate removeCore(FunctionDelegate dlg1, FunctionDelegate dlg2)
	{
		return staticRemoveCore(dlg1, dlg2);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate dlg1, FunctionDelegate dlg2)
	{
		final IntColumnComparison d1 = (IntColumnComparison) dlg1;
		final IntColumnComparison d2 = (IntColumnComparison) dlg2;
	
	    IntColumnComparison combined = new IntColumnComparison() {

			@Override
			public int invoke(int item1, int item2) {
		        int ret = 0;
		        for (int i = 0; i < getDelegateList().size(); i++)
		        {
		            IntColumnComparison delegate = (IntColumnComparison)getDelegateList().get(i);
		            ret = delegate.invoke(item1, item2);
		        }

		        return ret;
			}
	    };
	
	    FunctionDelegate.removeLists(combined, d1, d2);
	
	    // When d1's delegate list has no entries after removeLists, the result is null instead of
	    // the new delegate.
	    if (d1.getDelegateList().size() < 1)
	    {
	        return null;
	    }
	
	    return combined;
	}

	public abstract int invoke(int item1, int item2);

}
