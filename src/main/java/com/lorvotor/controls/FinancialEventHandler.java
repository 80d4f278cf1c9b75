/*
 * Multicast handler type for the financial calculating event. combineCore and removeCore each
 * build a new anonymous handler whose invoke calls, in order, every handler in its own delegate
 * list. FunctionDelegate.combineLists or removeLists fills that list from the two operands.
 */
package com.lorvotor.controls;

abstract class FinancialEventHandler extends FunctionDelegate
{
	public FinancialEventHandler() { }

	public FinancialEventHandler(Object obj, String name) { super(obj, name); }

	@Override
	public FunctionDelegate  combineCore(FunctionDelegate  a, FunctionDelegate  b)
	{
		return FinancialEventHandler.staticCombineCore(a, b);
	}
	private static FunctionDelegate  staticCombineCore(FunctionDelegate  a, FunctionDelegate  b)
	{
		// Both operands must be FinancialEventHandler instances; any other FunctionDelegate makes
		// these casts throw ClassCastException.
		FinancialEventHandler d1 = (FinancialEventHandler)a;
		FinancialEventHandler d2 = (FinancialEventHandler)b;

		FinancialEventHandler result = new FinancialEventHandler() {
			
			@Override
			public void invoke(Object sender, FinancialEventArgs eventArgs)
			{
				// Handlers run in list order, and an exception from one stops the ones after it.
				for (int i = 0; i < this.getDelegateList().size(); i++)
					((FinancialEventHandler)this.getDelegateList().get(i)).invoke(sender, eventArgs);
				}
			};
        FunctionDelegate.combineLists(result, d1, d2);
		return result;
		}
	
	@Override
	public FunctionDelegate  removeCore(FunctionDelegate  a, FunctionDelegate  b)
	{
		return FinancialEventHandler.staticRemoveCore(a, b);
	}
	private static FunctionDelegate  staticRemoveCore(FunctionDelegate  a, FunctionDelegate  b)
	{
		FinancialEventHandler d1 = (FinancialEventHandler)a;
		FinancialEventHandler d2 = (FinancialEventHandler)b;

		FinancialEventHandler result = new FinancialEventHandler() {
		@Override
		public void invoke(Object sender, FinancialEventArgs eventArgs)
		{
				for (int i = 0; i < this.getDelegateList().size(); i++)
					((FinancialEventHandler)this.getDelegateList().get(i)).invoke(sender, eventArgs);
				}
		};
		FunctionDelegate.removeLists(result, d1, d2);
		// When d1's delegate list is empty at this point, null is returned in place of the built
		// handler.
		if (d1.getDelegateList().size() < 1)
			return null;
		return result;
		}

	abstract public void invoke(Object sender, FinancialEventArgs args);
}
