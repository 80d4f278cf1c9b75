/*
 * Defines a multicast callback for dependency property changes. combineCore and removeCore each
 * build a new anonymous callback and pass it, with the two inputs, to
 * FunctionDelegate.combineLists or removeLists. Invoking that callback calls each callback in its
 * delegate list in order, with the same object and change arguments.
 */
package com.lorvotor.controls;

abstract class PropertyChangedCallback extends FunctionDelegate
{
	public PropertyChangedCallback()
	{
		super();
	}
	public PropertyChangedCallback(Object target,String methodName)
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
		// Both arguments must be PropertyChangedCallback instances, otherwise the cast throws
		// ClassCastException.
		PropertyChangedCallback baseDelGeneric = (PropertyChangedCallback)baseDel;
		PropertyChangedCallback delToAddGeneric = (PropertyChangedCallback)delToAdd;
		PropertyChangedCallback returnDelegate = new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				// The list size is read again on every pass, and each entry is cast back to this
				// type before its invoke is called.
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyChangedCallback)this.getDelegateList().get(j)).invoke(d, e);
				}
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
		PropertyChangedCallback baseDelGeneric = (PropertyChangedCallback)baseDel;
		PropertyChangedCallback delToRemoveGeneric = (PropertyChangedCallback)delToRemove;
		PropertyChangedCallback returnDelegate = new PropertyChangedCallback()
		{
			public void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e)
			{
				for (int j = 0; j < this.getDelegateList().size(); j++)
				{
					((PropertyChangedCallback)this.getDelegateList().get(j)).invoke(d, e);
				}
			}
		};
		FunctionDelegate.removeLists(returnDelegate, baseDelGeneric, delToRemoveGeneric);
		// The null result depends on the base delegate's list, not on the list of the delegate
		// just built.
		if (baseDelGeneric.getDelegateList().size() < 1)
		{
			return null;
		}
		return returnDelegate;
	}
	public abstract void invoke(DependencyObject d, DependencyPropertyChangedEventArgs e);
}
