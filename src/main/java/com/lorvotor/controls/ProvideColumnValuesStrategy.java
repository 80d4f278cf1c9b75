/*
 * Multicast delegate that supplies a column of double values from a
 * FinancialCalculationDataSource. combineCore and removeCore build a new anonymous strategy and
 * give it, with the two inputs, to FunctionDelegate.combineLists or removeLists. Its invoke calls
 * every strategy in its delegate list with the same data source.
 */
package com.lorvotor.controls;

abstract class ProvideColumnValuesStrategy extends FunctionDelegate
{
	public ProvideColumnValuesStrategy()
	{
		super();
	}
	public ProvideColumnValuesStrategy(Object target,String methodName)
	{
		super(target, methodName);
	}
	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate delToAdd)
	{
		return staticCombineCore(baseDel, delToAdd);
	}
	private static FunctionDelegate staticCombineCore(final FunctionDelegate baseDel, final FunctionDelegate delToAdd)
	{
		ProvideColumnValuesStrategy baseDelGeneric = (ProvideColumnValuesStrategy)baseDel;
		ProvideColumnValuesStrategy delToAddGeneric = (ProvideColumnValuesStrategy)delToAdd;
		ProvideColumnValuesStrategy returnDelegate = new ProvideColumnValuesStrategy()
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
			{
				// Starts as null, so a strategy with an empty list returns null.
				IEnumerable__1<Double> returnValue = null;
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					// Each call overwrites the previous result. With three strategies listed, all
					// three run but only the third one's values are returned.
					returnValue = ((ProvideColumnValuesStrategy)(this.getDelegateList().get(j))).invoke(dataSource);
				}
				return returnValue;
			}
		};
		FunctionDelegate.combineLists(returnDelegate, baseDelGeneric, delToAddGeneric);
		return returnDelegate;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate delToRemove)
	{
		return staticRemoveCore(baseDel, delToRemove);
	}
	private static FunctionDelegate staticRemoveCore(final FunctionDelegate baseDel, final FunctionDelegate delToRemove)
	{
		// Both inputs must be ProvideColumnValuesStrategy instances, or the cast throws
		// ClassCastException.
		ProvideColumnValuesStrategy baseDelGeneric = (ProvideColumnValuesStrategy)baseDel;
		ProvideColumnValuesStrategy delToRemoveGeneric = (ProvideColumnValuesStrategy)delToRemove;
		ProvideColumnValuesStrategy returnDelegate = new ProvideColumnValuesStrategy()
		{
			public IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource)
			{
				IEnumerable__1<Double> returnValue = null;
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					returnValue = ((ProvideColumnValuesStrategy)(this.getDelegateList().get(j))).invoke(dataSource);
				}
				return returnValue;
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, delToRemoveGeneric);
		// Removal returns null when the base strategy's list is empty; this is checked after
		// removeLists has run.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}
	public abstract IEnumerable__1<Double> invoke(FinancialCalculationDataSource dataSource);
}
