package com.lorvotor.controls;

/**
 * Delegate type that maps a BezierPoint to an int and serves as the one-argument comparer for
 * Bezier's binary search. combineCore and removeCore each build a new anonymous instance whose
 * delegate list is filled by FunctionDelegate's list helpers. Invoking that instance calls every
 * listed delegate in order and returns only the last result.
 */
abstract class BezierPointComparison extends FunctionDelegate
	{
	public BezierPointComparison()
	{
	}

	public BezierPointComparison(Object objTarget, String strMethodName)
	{
		super(objTarget, strMethodName);
	}

	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate a, final FunctionDelegate b)
	{
		final BezierPointComparison aTyped = (BezierPointComparison)a;
		final BezierPointComparison bTyped = (BezierPointComparison)b;

		final BezierPointComparison returnValue = new BezierPointComparison(){
			@Override

			public int invoke(BezierPoint x)
			{
				int returnedValue = 0;
				// Returns 0 when the list is empty; each result overwrites the one before it.
				for (int i = 0; i <getDelegateList().size(); i++)
				{
					{
						returnedValue = ((BezierPointComparison)getDelegateList().get(i)).invoke(x);
					}
				}
				return returnedValue;
			}


		};

		FunctionDelegate.combineLists(returnValue, aTyped, bTyped);
		return returnValue;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		final BezierPointComparison aTyped = (BezierPointComparison)a;
		final BezierPointComparison bTyped = (BezierPointComparison)b;

		final BezierPointComparison returnValue = new BezierPointComparison(){
			@Override

			public int invoke(BezierPoint x)
			{
				int returnedValue = 0;
				for (int i = 0; i <getDelegateList().size(); i++)
				{
					{
						returnedValue = ((BezierPointComparison)getDelegateList().get(i)).invoke(x);
					}
				}
				return returnedValue;
			}


		};

		FunctionDelegate.removeLists(returnValue, aTyped, bTyped);

		// Null is returned when a's delegate list has no entries after removeLists runs.
		if (aTyped.getDelegateList().size() < 1)
		{
			return null;
		}
		else
		{
			return returnValue;
		}
	}

	public abstract int invoke(BezierPoint x);
}
