/*
 * Delegate type for a predicate on one item; combine and remove build multicast filters from
 * FunctionDelegate's delegate lists.
 */
package com.lorvotor.controls;

abstract class RearrangedListViewFilter extends FunctionDelegate
{
	public RearrangedListViewFilter()
	{
	}

	public RearrangedListViewFilter(Object target, String methodName)
	{
		super(target, methodName);
	}

	public abstract boolean invoke(Object value);

	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}

	private static FunctionDelegate staticCombineCore(final FunctionDelegate a, final FunctionDelegate b)
	{
		// Both arguments must be RearrangedListViewFilter instances, or these casts throw
		// ClassCastException.
		final RearrangedListViewFilter a2 = (RearrangedListViewFilter)a;
		final RearrangedListViewFilter b2 = (RearrangedListViewFilter)b;

		// The combined filter runs every filter in its delegate list in order and returns only the
		// last one's answer, or false when the list is empty.
		final RearrangedListViewFilter result = new RearrangedListViewFilter()
		{
			@Override
			public boolean invoke(Object value) 
			{
				boolean result = false;

				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					RearrangedListViewFilter rlvf = (RearrangedListViewFilter)getDelegateList().get(i);
					result = rlvf.invoke(value);
				}

				return result;
			}
		};

		FunctionDelegate.combineLists(result, a2, b2);

		return result;
	}

	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}

	private static FunctionDelegate staticRemoveCore(final FunctionDelegate a, final FunctionDelegate b)
	{
		final RearrangedListViewFilter a2 = (RearrangedListViewFilter)a;
		final RearrangedListViewFilter b2 = (RearrangedListViewFilter)b;

		final RearrangedListViewFilter result = new RearrangedListViewFilter()
		{
			@Override
			public boolean invoke(Object value) 
			{
				boolean result = false;

				for (int i = 0; i < getDelegateList().size(); i++) 
				{
					RearrangedListViewFilter rlvf = (RearrangedListViewFilter)getDelegateList().get(i);
					result = rlvf.invoke(value);
				}

				return result;
			}
		};

		// Builds the remaining delegate list into result, then returns null when a2's own delegate
		// list is empty instead of returning the new filter.
		FunctionDelegate.removeLists(result, a, b2);

		if (a2.getDelegateList().size() < 1)
		{
			return null;
		}

		return result;
	}

} // RearrangedListViewFilter
