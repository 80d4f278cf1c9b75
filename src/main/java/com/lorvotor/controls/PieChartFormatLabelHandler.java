package com.lorvotor.controls;

/**
 * Delegate of a callback that provides access to the PieChartView.FormatLabel event. 
 */ 
abstract class PieChartFormatLabelHandler extends FunctionDelegate 
{

	/**
     * Initializes a new instance of the PieChartFormatLabelHandler class.
     */
	public PieChartFormatLabelHandler()
	{
	}
	
	/**
     * Initializes a new instance of the PieChartFormatLabelHandler class.
     * @param target The target for the delegate. 
     * @param name The name of the method the delegate calls at run time. 
     */
	public PieChartFormatLabelHandler(Object target, String name)
	{
		super(target, name);
	}
	
	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b) 
	{
		return  staticCombineCore(a, b);
	}
	
	/**
	 * The combined delegate calls every handler in list order and returns only the last result. An
	 * empty list returns null.
	 */
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b) 
	{
		// Both casts throw ClassCastException if either argument is another delegate type.
		PieChartFormatLabelHandler firstDelegate = (PieChartFormatLabelHandler)a;
		PieChartFormatLabelHandler secondDelegate = (PieChartFormatLabelHandler)b;
		PieChartFormatLabelHandler callback = new PieChartFormatLabelHandler() {
			@Override
			public String invoke(Object paramFirst) 
			{
				String returnValue_Box = null;
				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					returnValue_Box = ((PieChartFormatLabelHandler)getDelegateList().get(i)).invoke(paramFirst);
				}		    	
				return returnValue_Box;  
			}
		};
		FunctionDelegate.combineLists(callback, firstDelegate, secondDelegate);
		return callback;
	}
	
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b) 
	{
		return staticRemoveCore(a, b);
	}
	
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b) 
	{
		PieChartFormatLabelHandler firstDelegate = (PieChartFormatLabelHandler)a;
		PieChartFormatLabelHandler secondDelegate = (PieChartFormatLabelHandler)b;
		PieChartFormatLabelHandler callback = new PieChartFormatLabelHandler() {
			@Override
			public String invoke(Object paramFirst) 
			{
				String returnValue_Box = null;
				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					returnValue_Box = ((PieChartFormatLabelHandler)getDelegateList().get(i)).invoke(paramFirst);
				}		    	
				return returnValue_Box;  
			}
		};
		FunctionDelegate.removeLists(callback, firstDelegate, secondDelegate);
		// The result is null when the first delegate's list is empty after removeLists has run.
		if(firstDelegate.getDelegateList().size() < 1)
			return null;
		return callback;
	}	
	
	
	/**
	 * In a combined delegate only the last handler's returned label is kept.
	 */
	public abstract String invoke(Object item);
}
