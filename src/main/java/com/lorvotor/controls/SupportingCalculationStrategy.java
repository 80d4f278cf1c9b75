/*
 * The abstract delegate type behind the EMA, SMA, STDEV and moving sum calculations. Combining or
 * removing builds a new delegate whose list is filled by FunctionDelegate.combineLists or
 * removeLists. Its invoke passes the same sequence and period to each delegate in that list. A
 * subclass supplies invoke, as each of the supporting calculations does with an anonymous class.
 */
package com.lorvotor.controls;

/**
 * Delegate of a supporting calculation over a column: from a sequence of values and a period it
 * makes the output sequence (a moving average, a deviation, a moving sum). Combined instances run
 * in list order and the last result is returned.
 */
abstract class SupportingCalculationStrategy extends FunctionDelegate
{
	/**
	 * The combined delegates below use this constructor; they have no target or method name of
	 * their own, only their list.
	 */
	public SupportingCalculationStrategy()
	{
		super();
	}

	public SupportingCalculationStrategy(Object target, String methodName)
	{
		super(target, methodName);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate baseDel, FunctionDelegate delToAdd)
	{
		return staticCombineCore(baseDel, delToAdd);
	}

	private static FunctionDelegate staticCombineCore(FunctionDelegate baseDel, FunctionDelegate delToAdd)
	{
		SupportingCalculationStrategy returnDelegate = new SupportingCalculationStrategy()
		{
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				IEnumerable__1<Double> returnValue = null;
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					// Every delegate in the list runs, but each result overwrites the one before.
					// An empty list returns null.
					returnValue = ((SupportingCalculationStrategy)(this.getDelegateList().get(j))).invoke(sequence, period);
				}
				return returnValue;
			}
		};
		FunctionDelegate.combineLists(returnDelegate, (SupportingCalculationStrategy)baseDel, (SupportingCalculationStrategy)delToAdd);
		return returnDelegate;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate baseDel, FunctionDelegate delToRemove)
	{
		return staticRemoveCore(baseDel, delToRemove);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate baseDel, FunctionDelegate delToRemove)
	{
		SupportingCalculationStrategy baseDelGeneric = (SupportingCalculationStrategy)baseDel;
		SupportingCalculationStrategy returnDelegate = new SupportingCalculationStrategy()
		{
			// This is the same loop as in the combined delegate: the delegates left after removal
			// run in list order.
			public IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period)
			{
				IEnumerable__1<Double> returnValue = null;
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					returnValue = ((SupportingCalculationStrategy)(this.getDelegateList().get(j))).invoke(sequence, period);
				}
				return returnValue;
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, (SupportingCalculationStrategy)delToRemove);
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}

	public abstract IEnumerable__1<Double> invoke(IEnumerable__1<Double> sequence, int period);
}
