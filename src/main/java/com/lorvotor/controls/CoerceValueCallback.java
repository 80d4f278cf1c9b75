/*
 * Coercion callback that can be chained. Combining or removing callbacks builds a new callback
 * over a merged delegate list, and that callback calls every entry in order with the same object
 * and base value.
 */
package com.lorvotor.controls;

abstract class CoerceValueCallback extends FunctionDelegate
{
	public CoerceValueCallback()
	{
	}
	public CoerceValueCallback(Object targetObject, String targetMethod)
	{
		super(targetObject, targetMethod);
	}
	public abstract Object invoke(DependencyObject d, Object baseValue);
	@Override
	public FunctionDelegate combineCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticCombineCore(a, b);
	}
	private static FunctionDelegate staticCombineCore(FunctionDelegate a, FunctionDelegate b)
	{
		CoerceValueCallback aDel = (CoerceValueCallback)a;
		CoerceValueCallback bDel = (CoerceValueCallback)b;
		// The combined callback passes the original baseValue to each entry, not the previous
		// result. It returns only the last entry's result, or null when the list is empty.
		CoerceValueCallback c = new CoerceValueCallback()
	{
		@Override
public Object invoke(DependencyObject d, Object baseValue)
{
	Object c = null;
	for (int i = 0; i < this.getDelegateList().size(); i++)
	{
		c = ((CoerceValueCallback)this.getDelegateList().get(i)).invoke(d,baseValue);
	}
	return c;
}
	};
		FunctionDelegate.combineLists(c, aDel, bDel);
		return c;
	}
	@Override
	public FunctionDelegate removeCore(FunctionDelegate a, FunctionDelegate b)
	{
		return staticRemoveCore(a, b);
	}
	private static FunctionDelegate staticRemoveCore(FunctionDelegate a, FunctionDelegate b)
	{
		CoerceValueCallback aDel = (CoerceValueCallback)a;
		CoerceValueCallback bDel = (CoerceValueCallback)b;
		CoerceValueCallback c = new CoerceValueCallback()
	{
		@Override
public Object invoke(DependencyObject d, Object baseValue)
{
	Object c = null;
	for (int i = 0; i < this.getDelegateList().size(); i++)
	{
		c = ((CoerceValueCallback)this.getDelegateList().get(i)).invoke(d,baseValue);
	}
	return c;
}
	};
		FunctionDelegate.removeLists(c, aDel, bDel);
		if (a.getDelegateList().size() < 1)
			return null;
		return c;
	}
}
